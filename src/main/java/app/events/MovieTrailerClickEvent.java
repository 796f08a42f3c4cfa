/*
 * Carries a video id and a tag. getTag and getSourceTag return the same tag.
 */
package app.events;

public class MovieTrailerClickEvent {
   private String videoId;
   private String tag;

   public MovieTrailerClickEvent(String videoId, String tag) {
      this.videoId = videoId;
      this.tag = tag;
   }

   public String getVideoId() {
      return this.videoId;
   }

   public String getTag() {
      return this.tag;
   }

   public String getSourceTag() {
      return this.tag;
   }
}
