/*
 * Carries either a count or a GenericAddResponse; each constructor sets only one of them, leaving
 * the other at its default of 0 or null.
 */
package app.events;

import com.torvelor.network.models.responses.GenericAddResponse;

public class AddResult {
   private int count;
   private GenericAddResponse response;

   public AddResult(int count) {
      this.count = count;
   }

   public AddResult(GenericAddResponse response) {
      this.response = response;
   }

   public GenericAddResponse getResponse() {
      return this.response;
   }

   public int getCount() {
      return this.count;
   }
}
