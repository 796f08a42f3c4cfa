/*
 * Wraps one HighlightsCandyResponse in a package-private field; getResponse returns the same
 * instance that was passed to the constructor.
 */
package app.events;

import com.torvelor.network.models.responses.HighlightsCandyResponse;

public class HighlightsCandyHolder {
   HighlightsCandyResponse response;

   public HighlightsCandyHolder(HighlightsCandyResponse response) {
      this.response = response;
   }

   public HighlightsCandyResponse getResponse() {
      return this.response;
   }
}
