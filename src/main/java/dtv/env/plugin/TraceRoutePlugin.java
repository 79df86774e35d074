/*
 * Builds a Swing panel where a user enters a host and a timeout, then runs a reachability probe
 * and the external tracert command against that host and lists the command's output lines.
 * getPluginView lays out the shared labels, fields and list on a TableLayout grid.
 * actionPerformed, also reached from handlePluginAction, clears the previous results and hands the
 * work to a SwingWorker that calls runTraceRoute off the event thread. runTraceRoute validates the
 * inputs, resolves the host, stores the probe outcome in _reachable, and stops early when the
 * lookup or the probe throws. The status and error labels report each stage.
 */
package dtv.env.plugin;

import dtv.env.ui.layout.TableLayout;
import dtv.env.ui.menu.key.IMenuKey;
import dtv.env.util.TranslationHelper;
import dtv.env.util.ui.cfg.font.FontConfigHelper;
import dtv.env.util.ui.cfg.font.FontNameTypes;
import dtv.env.version.Version;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * dtv.env Plugin Class
 * Runs the external system call for tracert against a host
 * and shows its output, laid out with the layout manager TableLayout.
 */
public class TraceRoutePlugin extends AbstractPlugin implements ActionListener {
   private static final Logger _log = LogManager.getLogger(TraceRoutePlugin.class);
   private final JLabel _requestLabel = new JLabel(TranslationHelper.tr("_tracertRequest"));
   private final JLabel _timeoutLabel = new JLabel(TranslationHelper.tr("_tracertTimeout"));
   private final JPanel _panelView = new JPanel();
   private final JLabel _hostName = new JLabel("");
   private final JLabel _hostAddress = new JLabel("");
   private final JLabel _hostNameLabel = new JLabel("Resolved Name");
   private final JLabel _hostAddressLabel = new JLabel("Resolved Address");
   private final JLabel _status = new JLabel(TranslationHelper.tr("_tracertStatusStop"));
   private final JTextField _requestAddress = new JTextField("localhost");
   /**
    * The default timeout is in milliseconds, as isReachable expects, and runTraceRoute accepts
    * only text of at least four characters that parses to a non-negative int.
    */
   private final JTextField _timeout = new JTextField("3000");
   /**
    * Holds the last probe outcome: a translated true or false text, or "Failed" when the lookup or
    * the probe threw. It starts as "false", carries over between runs, and decides whether tracert
    * is launched.
    */
   private String _reachable = "false";
   private final JLabel _errorLabel = new JLabel("");
   private final JList<Object> _resultList = new JList<Object>();
   private final JScrollPane _scroll = new JScrollPane(_resultList);


   public TraceRoutePlugin() {
      super();
   }

   /**
    * Reset the view and start the trace route operation
    * in the background.
    */
   @Override
   public void actionPerformed(final ActionEvent event) {
      // Status and wait text are set on the event thread before the worker starts, so feedback
      // appears at once.
      _status.setText(TranslationHelper.tr("_tracertStatusValidating"));
      _log.debug(TranslationHelper.tr("_tracertStatusValidating"));
      _hostName.setText("");
      _hostAddress.setText("");
      _errorLabel.setText("");
      // A fresh empty model drops the previous run's lines before the new output arrives through
      // setListData.
      _resultList.setModel(new DefaultListModel<Object>());
      _resultList.removeAll();
      _errorLabel.setText("Please Wait...");

      // Process command asynchronously
      final SwingWorker<Void,Void> swingWorker = new SwingWorker<Void,Void>() {
         @Override
         protected Void doInBackground()
               throws Exception {
            runTraceRoute("");
            return null;
         }
      };
      // Start the thread.
      swingWorker.execute();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getDisplayName() {
      return TranslationHelper.tr("_tracertDisplayName");
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getDisplayTip() {
      return TranslationHelper.tr("_tracertDisplayTip");
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getPluginMenuContext() {
      return "MAIN_PLUGIN_CONTEXT_TRACERT";
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getPluginName() {
      return "Tracert Plugin";
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getPluginVersion() {
      return Version.getBaseVersion();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public Component getPluginView() {
      // The output font comes from the font configuration entry for plugin utilities.
      _resultList.setFont(FontConfigHelper.getFont(FontNameTypes.XENV_PLUGIN_UTILS));

      _errorLabel.setForeground(Color.red);
      _requestLabel.setBorder(BorderFactory.createLineBorder(Color.gray));
      _timeoutLabel.setBorder(BorderFactory.createLineBorder(Color.gray));
      _status.setBorder(BorderFactory.createLineBorder(Color.gray));
      _hostName.setBorder(BorderFactory.createLineBorder(Color.gray));
      _hostAddress.setBorder(BorderFactory.createLineBorder(Color.gray));
      _requestAddress.setBorder(BorderFactory.createLineBorder(Color.gray));
      _timeout.setBorder(BorderFactory.createLineBorder(Color.gray));
      _hostNameLabel.setBorder(BorderFactory.createLineBorder(Color.gray));
      _hostAddressLabel.setBorder(BorderFactory.createLineBorder(Color.gray));

      // The first number in each constraint string below indexes this seven-entry first array and
      // the second number the fourteen-entry second array. For example, "3,7" uses entry 3 (200)
      // and entry 7 (30), and the zero entries in between separate the component cells.
      final double[][] tableDims = {
            {
                  0.01, 200, 0, 200,
                  0.01, 150,
                  -1
            }, {
                  0.01, 30,
                  0, 30,
                  0, 30,
                  0, 30,
                  0, 30,
                  0, 30,
                  5,
                  -1
            }
      };
      _panelView.setLayout(new TableLayout(tableDims));

      _panelView.add(_requestLabel, "1,1");
      _panelView.add(_requestAddress, "3,1");

      _panelView.add(_timeoutLabel, "1,3");
      _panelView.add(_timeout, "3,3");

      _panelView.add(_hostName, "3,5");
      _panelView.add(_hostAddress, "3,7");
      _panelView.add(_hostNameLabel, "1,5");
      _panelView.add(_hostAddressLabel, "1,7");

      _panelView.add(_status, "1,9");

      // A four-number constraint gives two corner cells, so the error label spans from 1,11 to
      // 3,11 and the scroll pane covers 5,1 to 6,13.
      _panelView.add(_errorLabel, "1,11, 3,11");

      _panelView.add(_scroll, "5,1,6,13");

      return _panelView;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void handlePluginAction(final IMenuKey menukey) {
      // A menu selection takes the same path as a button press, with the menu key as the event
      // source and its run argument as the command string.
      actionPerformed(new ActionEvent(menukey, 1, menukey.getRunArgument()));
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void reset() {
      // Only the outputs are cleared; the host and timeout fields and the status label keep their
      // values.
      _hostName.setText("");
      _hostAddress.setText("");
      _errorLabel.setText("");
      _resultList.setModel(new DefaultListModel<Object>());
      _resultList.removeAll();

   }

   /**
    * Handle the actual operation. Runs one at a time, as each run reads back _reachable.
    */
   public synchronized void runTraceRoute(final String arg) {
      _errorLabel.setText("Please Wait...");
      // Each failed check sets the error and status labels and returns before any lookup, leaving
      // _reachable unchanged. For example, a three-character host such as "a.b" is rejected here.
      if(_requestAddress.getText().length() < 4){
         _errorLabel.setText("Input Error: Request (Host IP or Name) is invalid.");
         _status.setText(TranslationHelper.tr("_tracertStatusValidError"));
         return;
      }
      // The length check rejects "500" but lets "0500" through, which then parses to 500.
      if(_timeout.getText().length() < 4){
         _errorLabel.setText("Input Error: Timeout must be a numeric value at least 4-digits.");
         _status.setText(TranslationHelper.tr("_tracertStatusValidError"));
         return;
      }
      // parseInt also rejects text that is not a number, such as "30s", and that ends in the same
      // catch.
      try {
         // The timeout is passed on as an int, which isReachable refuses when negative.
         if (Integer.parseInt(_timeout.getText()) < 0) {
            throw new NumberFormatException(_timeout.getText());
         }
      } catch (final NumberFormatException e) {
         _errorLabel.setText("Input Error: Timeout must be a numeric value.");
         _status.setText(TranslationHelper.tr("_tracertStatusValidError"));
         return;
      }
      _status.setText(TranslationHelper.tr("_tracertStatusRun"));
      InetAddress address = null;
      try {
         // getByName takes a name or a literal address. The resolved name and address are shown
         // before the probe, so they stay visible if the probe fails.
         address = InetAddress.getByName(_requestAddress.getText());
         _hostName.setText(address.getHostName());
         _hostAddress.setText(address.getHostAddress());
         // Any IOException from the probe falls into the catch below and marks the run "Failed".
         if(address.isReachable(Integer.valueOf(_timeout.getText()))) {
            _reachable = TranslationHelper.tr("_tracertStatusTrue");
            _log.info("Tracert (Tracert Plugin) Successful for " + _requestAddress.getText());
         } else {
            _reachable = TranslationHelper.tr("_tracertStatusFalse");
            _log.info("Tracert (Tracert Plugin) Un-Successful for " + _requestAddress.getText());
         }
      } catch (final UnknownHostException e) {
         _errorLabel.setText(TranslationHelper.tr("_tracertStatusLookupUnable") + " " + _requestAddress.getText());
         _reachable = "Failed";
      } catch (final IOException e) {
         _errorLabel.setText(TranslationHelper.tr("_tracertStatusReachUnable") + " " + _requestAddress.getText());
         _reachable = "Failed";
      }
      // An unreachable host does not stop the run; only the "Failed" marker set by the two catch
      // blocks does, compared without regard to case.
      if(_reachable.equalsIgnoreCase("FAILED")) {
         return;
      }
      Process p = null;
      final List<String> al = new ArrayList<String>();
      try {
         al.add("Trace Route Started - " + getCurrentTimeString() + "\n");
         _log.info("Trace Route Started - " + getCurrentTimeString());

         // The resolved host name is appended to the command string, which exec splits on
         // whitespace into the program and its argument.
         p = Runtime.getRuntime().exec("tracert " + address.getHostName());
         final BufferedReader input =
            new BufferedReader (new InputStreamReader(p.getInputStream()));
         String line;
         // Blank lines are dropped; every other line is logged and kept in order after the start
         // banner.
         while ((line = input.readLine()) != null) {
            if(!line.equals("")){
               _log.info(line);
               al.add(line);
            }
         }
         input.close();
         // Reading stdout to the end before waitFor drains the pipe, and once waitFor returns,
         // exitValue has a result.
         p.waitFor();
         if (p.exitValue() != 0) {
            // The running program reported an error.
            _log.error("Error while attempting to tracert host: " + address.getHostName());
            // al always holds the start banner here, so this branch also fills the list, ending
            // the output with two blank lines and an error footer.
            if(al.size() > 0) {
               al.add("");
               al.add("");
               al.add("Trace Route Completed - With an ERROR - " + getCurrentTimeString() + "\n");
               _log.error("Trace Route Completed - With an ERROR - " + getCurrentTimeString() + "\n");
               _resultList.setListData(al.toArray());
            }

         } else {
            // Two empty entries set the completion footer apart from the last trace line in the
            // list.
            al.add("");
            al.add("");
            al.add("Trace Route Completed - " + getCurrentTimeString() + "\n");
            _log.info("Trace Route Completed - " + getCurrentTimeString() + "\n");
            _resultList.setListData(al.toArray());

         }

      } catch (final Exception err) {
         // A failure to launch or read the process, or an interrupted waitFor, returns before the
         // status update below, so the status label keeps its running text.
         _log.error("Error launching external program." , err);
         _errorLabel.setText("Error launching external program.");
         return;
      } finally {
         // The finally block runs on every exit from the try, including the early return above;
         // after a normal waitFor the process has already ended.
         if (p != null) {
            p.destroy();
         }
         

      }
      // The final status shows the probe result, for example the translated true text, and the
      // wait message is then cleared.
      _status.setText("Status: Stopped (" + _reachable + ")");
      _log.debug("Status: Stopped (" + _reachable + ")");
      _errorLabel.setText("");
   }
}
