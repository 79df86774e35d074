package dtv.env.plugin;

import dtv.env.ui.menu.key.IMenuKey;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * dtv.env plug-in base class: what the host program asks of every plug-in it loads.
 */
public abstract class AbstractPlugin {

   /**
    * @return the text of the plug-in's menu entry
    */
   public abstract String getDisplayName();

   /**
    * @return the tooltip of the plug-in's menu entry
    */
   public abstract String getDisplayTip();

   /**
    * @return the menu context the plug-in's menu key runs in
    */
   public abstract String getPluginMenuContext();

   /**
    * @return the plug-in's name
    */
   public abstract String getPluginName();

   /**
    * @return the plug-in's version
    */
   public abstract String getPluginVersion();

   /**
    * @return the view the host shows for the plug-in
    */
   public abstract Component getPluginView();

   /**
    * Runs the plug-in's action for the chosen menu key.
    * @param menukey the menu key the host hands in
    */
   public abstract void handlePluginAction(IMenuKey menukey);

   /**
    * Clears the plug-in's results from its view.
    */
   public abstract void reset();

   /**
    * @return the current date and time as text
    */
   protected String getCurrentTimeString() {
      return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
   }
}
