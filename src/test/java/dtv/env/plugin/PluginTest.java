/*
 * Exercises the trace-route plug-in through its public methods and its Swing view, reading the
 * view's children by their position. A run starts either from handlePluginAction with a menu key,
 * as the host menu does, or from runTraceRoute for input that should be refused. Results are read
 * back from the status, error, name and address fields and from the scrolled result list. A trace
 * is treated as finishing later, so runTrace polls the status until it settles. Each test drives
 * the same plug-in whose view it reads.
 */
package dtv.env.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.junit.Test;

/**
 * The plug-in's jobs, through the Plugin class the host loads.
 */
public class PluginTest {
   // Indices of the view's components, in the order getPluginView adds them.
   private static final int REQUEST_LABEL = 0, REQUEST = 1, TIMEOUT_LABEL = 2, TIMEOUT = 3, NAME = 4,
         ADDRESS = 5, STATUS = 8, ERROR = 9, SCROLL = 10;

   /**
    * JUnit 4 makes a new test object for each test method, so each test gets its own plug-in and
    * no run carries into another test.
    */
   private final Plugin _plugin = new Plugin();

   /**
    * Any child that is not a JLabel must be a JTextField, or the cast throws ClassCastException.
    */
   private String text(final Container view, final int index) {
      final Component c = view.getComponent(index);
      return c instanceof JLabel ? ((JLabel) c).getText() : ((JTextField) c).getText();
   }

   private ListModel<?> results(final Container view) {
      // The list sits in the scroll pane's viewport, so its model is reached through getView
      // rather than through the scroll pane itself.
      return ((JList<?>) ((JScrollPane) view.getComponent(SCROLL)).getViewport().getView()).getModel();
   }

   /** Runs a trace from the menu, as the host does, and waits for it to end. */
   private void runTrace(final Container view) throws InterruptedException {
      // The lambda stands in for the host's menu key and is taken as an IMenuKey whose
      // getRunArgument returns the menu context.
      _plugin.handlePluginAction(() -> _plugin.getPluginMenuContext());
      // Polls every 100 ms for at most 600 rounds, about 60 seconds, and stops only once the
      // status reads Stopped with a bracketed result and the error field is empty; a failed run
      // waits out the full time and the later assertions then fail.
      for (int i = 0; i < 600 && !(text(view, STATUS).startsWith("Status: Stopped (")
            && text(view, ERROR).isEmpty()); i++) {
         Thread.sleep(100);
      }
   }

   /** Checks that a run with these fields stops at the given error and runs nothing. */
   private void assertRefused(final Container view, final String host, final String timeout,
         final String error) {
      ((JTextField) view.getComponent(REQUEST)).setText(host);
      ((JTextField) view.getComponent(TIMEOUT)).setText(timeout);
      // The refusal is checked as soon as the call returns, so these cases must be decided and
      // shown before runTraceRoute returns.
      _plugin.runTraceRoute("");
      assertEquals(error, text(view, ERROR));
      assertEquals(0, results(view).getSize());
      assertEquals("", text(view, NAME));
   }

   @Test
   public void identity() {
      assertEquals("Tracert Plugin", _plugin.getPluginName());
      assertEquals("MAIN_PLUGIN_CONTEXT_TRACERT", _plugin.getPluginMenuContext());
      assertEquals("Trace Route", _plugin.getDisplayName());
      assertEquals("Trace the route to a host", _plugin.getDisplayTip());
      // The version must equal the pomVersion system property, so the test run has to set that
      // property.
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
      final Component list = ((JScrollPane) view.getComponent(SCROLL)).getViewport().getView();
      assertTrue(list instanceof JList);
      assertEquals("Monospaced", list.getFont().getName());
   }

   @Test
   public void runTraceListsTracerouteOutput() throws InterruptedException {
      final Container view = (Container) _plugin.getPluginView();
      runTrace(view);
      assertEquals("Status: Stopped (True)", text(view, STATUS));
      final ListModel<?> lines = results(view);
      assertTrue(lines.getElementAt(0).toString().startsWith("Trace Route Started - "));
      assertTrue(lines.getElementAt(lines.getSize() - 1).toString().startsWith("Trace Route Completed - "));
      boolean hop = false;
      for (int i = 0; i < lines.getSize(); i++) {
         hop |= lines.getElementAt(i).toString().matches("\\s*1\\s+.*127\\.0\\.0\\.1.*");
      }
      assertTrue(hop);
      assertEquals("localhost", text(view, NAME));
      assertEquals("127.0.0.1", text(view, ADDRESS));
      assertEquals("", text(view, ERROR));
   }

   @Test
   public void inputChecksRefuseBadFields() {
      final Container view = (Container) _plugin.getPluginView();
      assertRefused(view, "abc", "3000", "Input Error: Request (Host IP or Name) is invalid.");
      assertEquals("Status: Validation Error", text(view, STATUS));
      // 999 is numeric but has only three digits, so it fails the length rule; 12ab fails the
      // numeric rule instead.
      assertRefused(view, "localhost", "999", "Input Error: Timeout must be a numeric value at least 4-digits.");
      assertRefused(view, "localhost", "12ab", "Input Error: Timeout must be a numeric value.");
      assertEquals("Status: Validation Error", text(view, STATUS));
   }

   @Test
   public void unknownHostIsReported() {
      final Container view = (Container) _plugin.getPluginView();
      // The reserved .invalid top-level domain does not resolve, so the lookup fails and no trace
      // runs.
      assertRefused(view, "no-such-host.invalid", "3000", "Unable to look up host no-such-host.invalid");
   }

   @Test
   public void resetClearsTheRun() throws InterruptedException {
      final Container view = (Container) _plugin.getPluginView();
      runTrace(view);
      // Checked first so that the empty name after reset proves a real result was cleared.
      assertFalse(text(view, NAME).isEmpty());
      _plugin.reset();
      assertEquals("", text(view, NAME));
      assertEquals("", text(view, ADDRESS));
      assertEquals("", text(view, ERROR));
      assertEquals(0, results(view).getSize());
   }
}
