package dtv.env.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * The plug-in's jobs, through the Plugin class the host loads.
 */
public class PluginTest {
   // Indices of the view's components, in the order getPluginView adds them.
   private static final int REQUEST_LABEL = 0, REQUEST = 1, TIMEOUT_LABEL = 2, TIMEOUT = 3, STATUS = 8,
         SCROLL = 10;

   private final AbstractPlugin _plugin = new Plugin();

   private Component part(final Container view, final int index) {
      return view.getComponent(index);
   }

   private String text(final Container view, final int index) {
      final Component c = part(view, index);
      return c instanceof JLabel ? ((JLabel) c).getText() : ((JTextField) c).getText();
   }

   @Test
   public void identity() {
      assertEquals("Tracert Plugin", _plugin.getPluginName());
      assertEquals("MAIN_PLUGIN_CONTEXT_TRACERT", _plugin.getPluginMenuContext());
      assertEquals("Trace Route", _plugin.getDisplayName());
      assertEquals("Trace the route to a host", _plugin.getDisplayTip());
      assertEquals(System.getProperty("pomVersion"), _plugin.getPluginVersion());
   }

   @Test
   public void view() {
      final Container view = (Container) _plugin.getPluginView();
      assertTrue(view.getLayout() instanceof dtv.env.ui.layout.TableLayout);
      assertEquals("Request (Host IP or Name)", text(view, REQUEST_LABEL));
      assertEquals("Timeout (ms)", text(view, TIMEOUT_LABEL));
      assertEquals("Status: Stopped", text(view, STATUS));
      assertEquals("localhost", text(view, REQUEST));
      assertEquals("3000", text(view, TIMEOUT));
      final Component list = ((JScrollPane) part(view, SCROLL)).getViewport().getView();
      assertTrue(list instanceof JList);
      assertEquals("Monospaced", list.getFont().getName());
   }
}
