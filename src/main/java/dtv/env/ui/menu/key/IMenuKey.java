package dtv.env.ui.menu.key;

/**
 * A menu key the host program hands to a plug-in when its menu entry is chosen.
 */
public interface IMenuKey {

   /**
    * @return the argument the menu entry runs with
    */
   String getRunArgument();
}
