package dtv.env;

import dtv.env.plugin.AbstractPlugin;
import dtv.env.plugin.Plugin;
import dtv.env.ui.menu.key.IMenuKey;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * A plain stand-in for the host program that loads dtv.env plug-ins, not that program: it opens
 * the plug-in's view in a window and drives the plug-in from a menu, as the host does.
 */
public final class PluginHost {

   private PluginHost() {
   }

   /**
    * Loads the plug-in and opens its window.
    * @param args not used
    */
   public static void main(final String[] args) {
      SwingUtilities.invokeLater(() -> {
         final AbstractPlugin plugin = new Plugin();
         final IMenuKey menuKey = plugin::getPluginMenuContext;
         final JMenuItem run = new JMenuItem(plugin.getDisplayName());
         run.setToolTipText(plugin.getDisplayTip());
         run.addActionListener(e -> plugin.handlePluginAction(menuKey));
         final JMenuItem reset = new JMenuItem("Reset");
         reset.addActionListener(e -> plugin.reset());
         final JMenu menu = new JMenu(plugin.getPluginName());
         menu.add(run);
         menu.add(reset);
         final JMenuBar bar = new JMenuBar();
         bar.add(menu);
         final JFrame frame = new JFrame(plugin.getPluginName() + " " + plugin.getPluginVersion());
         frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
         frame.setJMenuBar(bar);
         frame.add(plugin.getPluginView());
         frame.setSize(1000, 450);
         frame.setVisible(true);
      });
   }
}
