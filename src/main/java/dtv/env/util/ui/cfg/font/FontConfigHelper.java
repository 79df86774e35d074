package dtv.env.util.ui.cfg.font;

import java.awt.Font;
import java.util.ResourceBundle;

/**
 * Gives the font configured in fonts.properties for each font type.
 */
public final class FontConfigHelper {
   private static final ResourceBundle _fonts = ResourceBundle.getBundle("dtv.env.util.ui.cfg.font.fonts");

   private FontConfigHelper() {
   }

   /**
    * @param type the font type
    * @return the font configured for the type
    */
   public static Font getFont(final FontNameTypes type) {
      return Font.decode(_fonts.getString(type.name()));
   }
}
