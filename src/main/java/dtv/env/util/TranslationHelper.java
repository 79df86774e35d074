package dtv.env.util;

import java.util.ResourceBundle;

/**
 * Looks up the translated text of a key in the dtv.env translation bundle.
 */
public final class TranslationHelper {
   private static final ResourceBundle _bundle = ResourceBundle.getBundle("dtv.env.util.translations");

   private TranslationHelper() {
   }

   /**
    * @param key the text's key
    * @return the translated text
    */
   public static String tr(final String key) {
      return _bundle.getString(key);
   }
}
