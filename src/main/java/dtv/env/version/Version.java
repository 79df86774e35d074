package dtv.env.version;

import java.util.ResourceBundle;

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
      return ResourceBundle.getBundle("dtv.env.version.version").getString("version");
   }
}
