/*
 * Carries a selected filter item with its integer type, position and tag. Pairs of accessors read
 * shared fields: getItem and getFilter read the item, getPosition and getTitleRes the position,
 * and getTag and getKey the tag.
 */
package app.events;

import com.torvelor.network.models.FilterData;

public class DateSelectedEvent {
   private FilterData item;
   private int type;
   private int position;
   private String tag;

   public DateSelectedEvent(FilterData item, int type, int position, String tag) {
      this.item = item;
      this.type = type;
      this.position = position;
      this.tag = tag;
   }

   public FilterData getItem() {
      return this.item;
   }

   public FilterData getFilter() {
      return this.item;
   }

   public int getType() {
      return this.type;
   }

   public int getPosition() {
      return this.position;
   }

   public int getTitleRes() {
      return this.position;
   }

   public String getTag() {
      return this.tag;
   }

   public String getKey() {
      return this.tag;
   }
}
