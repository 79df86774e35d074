package dtv.env.version;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The build's version, as the build writes it into version.properties.
 */
public final class Version {

   private Version() {
   }

   /**
    * @return the build's version
    */
   public static String getBaseVersion() {
      final Properties props = new Properties();
      try (InputStream in = Version.class.getResourceAsStream("version.properties")) {
         props.load(in);
      } catch (final IOException e) {
         throw new UncheckedIOException(e);
      }
      return props.getProperty("version");
   }
}
