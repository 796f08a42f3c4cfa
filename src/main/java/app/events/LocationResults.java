/*
 * Pairs a list of LocationData with a query string; the list is stored and returned by reference,
 * and the query passed to the constructor replaces the empty default.
 */
package app.events;

import com.torvelor.network.models.myprofile.LocationData;

import java.util.ArrayList;

public class LocationResults {
   private String query = "";

   private ArrayList<LocationData> locations;

   public LocationResults(ArrayList<LocationData> locations, String query) {
      this.locations = locations;
      this.query = query;
   }

   public ArrayList<LocationData> getLocations() {
      return this.locations;
   }

   public String getQuery() {
      return this.query;
   }
}
