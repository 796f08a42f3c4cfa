/*
 * Keeps a LocationData list and a query string; the constructor stores the list by reference and
 * its query argument replaces the empty-string initializer, null included.
 */
package app.events;

import com.torvelor.network.models.myprofile.LocationData;

import java.util.ArrayList;

public class LocationSelection {
   private String query = "";

   private ArrayList<LocationData> locations;

   public LocationSelection(ArrayList<LocationData> locations, String query) {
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
