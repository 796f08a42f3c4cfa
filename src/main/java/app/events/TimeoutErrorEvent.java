package app.events;

/**
 * Names the simple class of the model whose request timed out; each handler compares it with its
 * own model.
 */
public class TimeoutErrorEvent {
   private String className;

   public TimeoutErrorEvent(String className) {
      this.className = className;
   }

   public String getClassName() {
      return this.className;
   }

   public String getScreenName() {
      return this.className;
   }

   public String getScreenClassName() {
      return this.className;
   }

   public String getTargetName() {
      return this.className;
   }

   public String getTag() {
      return this.className;
   }

   public String getSource() {
      return this.className;
   }
}
