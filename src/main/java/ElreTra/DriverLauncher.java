/*
 * launch reads the driver's property list once on the calling thread, then builds the window on
 * the event thread. The properties array is shared by the table, its cell editor and buildUrl, and
 * table row i always stands for properties[i], since rows are added in array order and never
 * removed or sorted. Each change to a table cell rebuilds the whole URL field, and the test button
 * reads that field as it stands.
 */
package ElreTra;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.util.Locale;
import java.util.Properties;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

/**
 * The window the tool opens with no arguments, a client of the driver through java.sql: it lists
 * the driver's connection properties (Driver.getPropertyInfo) with their descriptions and choices,
 * builds the jdbc:linear: URL from the values filled in (the URL stays editable, for names the
 * list doesn't show), and tests a connection with it. With no display it prints the tool's usage.
 */
public class DriverLauncher {
    static final String URL_PREFIX = "jdbc:linear:";

    private final Locale locale;
    private DriverPropertyInfo[] properties;
    private final JTextField urlField = new JTextField(URL_PREFIX);
    private final JLabel result = new JLabel(" ");

    public DriverLauncher(String language) {
        this.locale = Locale.forLanguageTag(language);
    }

    public void launch() throws Exception {
        if (GraphicsEnvironment.isHeadless()) {
            CommandLineParser.printUsage(System.out);
            return;
        }
        // The empty Properties means each entry's value is the driver's default, which buildUrl
        // later compares against; if no registered driver accepts the prefix, getDriver throws and
        // no window opens.
        properties = DriverManager.getDriver(URL_PREFIX).getPropertyInfo(URL_PREFIX, new Properties());
        // invokeAndWait runs show on the event dispatch thread and returns once show has finished,
        // not when the window closes; an exception thrown in show reaches the caller wrapped in an
        // InvocationTargetException.
        SwingUtilities.invokeAndWait(this::show);
    }

    private void show() {
        JComponent.setDefaultLocale(locale);
        DefaultTableModel model = new DefaultTableModel(new Object[] { "Property", "Value", "Description" }, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // Only the Value column takes edits, so names and descriptions stay as the driver
                // gave them.
                return column == 1;
            }
        };
        for (DriverPropertyInfo p : properties) {
            // A null default is shown as an empty string, the same substitution buildUrl makes, so
            // an untouched row compares equal and stays out of the URL.
            model.addRow(new Object[] { p.name, p.value == null ? "" : p.value, p.description });
        }
        JTable table = new JTable(model) {
            @Override
            public TableCellEditor getCellEditor(int row, int column) {
                // With no row sorter the view row equals the model row, so it indexes properties
                // directly.
                String[] choices = properties[row].choices;
                if (column == 1 && choices != null && choices.length > 0) {
                    // A new combo box editor is made on each call and offers only the driver's
                    // listed choices for that property.
                    return new DefaultCellEditor(new JComboBox<>(choices));
                }
                return super.getCellEditor(row, column);
            }
        };
        // Every model change overwrites the URL field, so text typed into it by hand is lost at
        // the next cell edit.
        model.addTableModelListener(e -> urlField.setText(buildUrl(model)));

        JButton test = new JButton("Test Connection");
        test.addActionListener(e -> testConnection());

        JPanel bottom = new JPanel(new BorderLayout());
        bottom.add(urlField, BorderLayout.NORTH);
        bottom.add(test, BorderLayout.WEST);
        bottom.add(result, BorderLayout.CENTER);

        JFrame frame = new JFrame(ProductInfo.get("Product"));
        // Closing the window ends the whole JVM.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        frame.getContentPane().add(bottom, BorderLayout.SOUTH);
        frame.setSize(900, 600);
        frame.setVisible(true);
    }

    /** The URL holds each property whose value differs from the driver's default, as name=value;. */
    private String buildUrl(DefaultTableModel model) {
        StringBuilder url = new StringBuilder(URL_PREFIX);
        for (int row = 0; row < model.getRowCount(); row++) {
            String value = String.valueOf(model.getValueAt(row, 1));
            String defaultValue = properties[row].value == null ? "" : properties[row].value;
            // Example: a default of "false" changed to "true" appends "Name=true;"; clearing a
            // value whose default is non-empty appends "Name=;".
            if (!value.equals(defaultValue)) {
                // A value holding a semicolon, such as a;b, is wrapped in double quotes so the
                // semicolon isn't read as the end of the pair.
                String quoted = value.contains(";") ? "\"" + value + "\"" : value;
                url.append(properties[row].name).append('=').append(quoted).append(';');
            }
        }
        return url.toString();
    }

    private void testConnection() {
        // try-with-resources closes the test connection right after the check; isValid(0) waits
        // with no timeout.
        try (Connection conn = DriverManager.getConnection(urlField.getText())) {
            result.setText(conn.isValid(0) ? "The connection test succeeded." : "The service did not accept the connection.");
        } catch (Exception e) {
            result.setText("The connection test failed: " + SettingsUtils.getMessage(e));
        }
    }
}
