package dtv.env.util.ui.cfg.font;

import java.awt.Font;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Gives the font configured in fonts.properties for each font type.
 */
public final class FontConfigHelper {
   private static final Properties _fonts = new Properties();

   static {
      try (InputStream in = FontConfigHelper.class.getResourceAsStream("fonts.properties")) {
         _fonts.load(in);
      } catch (final IOException e) {
         throw new UncheckedIOException(e);
      }
   }

   private FontConfigHelper() {
   }

   /**
    * @param type the font type
    * @return the font configured for the type
    */
   public static Font getFont(final FontNameTypes type) {
      return Font.decode(_fonts.getProperty(type.name()));
   }
}
