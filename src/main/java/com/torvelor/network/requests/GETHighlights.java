/*
 * Fetches the highlight list, parsed straight into a List of Highlight rather than a wrapper
 * object.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.highlights.Highlight;

import java.util.List;

import retrofit2.Call;

import retrofit2.http.GET;

public interface GETHighlights {

    @GET("api/highlightmobilenew")
    Call<List<Highlight>> getHighlights();

}
