/*
 * Carries a tag and four filter lists: genres, formats, languages and more filters. Each list is
 * stored as the caller's ArrayList reference without copying. Changes made to a list after
 * construction therefore show through its getter, and a null list stays null.
 */
package app.events;

import com.torvelor.network.models.FilterData;
import java.util.ArrayList;

public class MultiselectionFilteredEvent {
   private String tag;
   private ArrayList<FilterData> genres;
   private ArrayList<FilterData> formats;
   private ArrayList<FilterData> languages;
   private ArrayList<FilterData> moreFilters;

   public MultiselectionFilteredEvent(String tag, ArrayList<FilterData> genres,
         ArrayList<FilterData> formats, ArrayList<FilterData> languages,
         ArrayList<FilterData> moreFilters) {
      this.tag = tag;
      this.genres = genres;
      this.formats = formats;
      this.languages = languages;
      this.moreFilters = moreFilters;
   }

   public String getTag() {
      return this.tag;
   }

   public ArrayList<FilterData> getGenres() {
      return this.genres;
   }

   public ArrayList<FilterData> getFormats() {
      return this.formats;
   }

   public ArrayList<FilterData> getLanguages() {
      return this.languages;
   }

   public ArrayList<FilterData> getMoreFilters() {
      return this.moreFilters;
   }
}
