/*
 * Holds a LocationData list together with the query string it goes with; getLocations returns the
 * stored list itself, and the empty query default is always overwritten.
 */
package app.events;

import com.torvelor.network.models.myprofile.LocationData;

import java.util.ArrayList;

public class LocationSearch {
   private String query = "";

   private ArrayList<LocationData> locations;

   public LocationSearch(ArrayList<LocationData> locations, String query) {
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
