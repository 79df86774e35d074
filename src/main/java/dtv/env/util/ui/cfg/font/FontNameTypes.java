package dtv.env.util.ui.cfg.font;

/**
 * The kinds of font that fonts.properties configures.
 */
public enum FontNameTypes {
   /** The font of the plug-in utilities' output. */
   XENV_PLUGIN_UTILS
}
