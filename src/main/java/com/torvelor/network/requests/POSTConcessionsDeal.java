/*
 * POSTs ConcessionsDealArgs and parses a ConcessionUpsell, so a deal lookup returns upsell data
 * rather than the Concessions type from GETConcessions.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.args.ConcessionsDealArgs;
import com.torvelor.network.models.consessions.ConcessionUpsell;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface POSTConcessionsDeal {

    @POST("api/dealconcessionitems")
    Call<ConcessionUpsell> getConcessionsDeal(@Body ConcessionsDealArgs args);

}
