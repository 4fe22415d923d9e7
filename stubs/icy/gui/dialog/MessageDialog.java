// Stand-in for the host application's API (not the real host): only the members this project calls.
package icy.gui.dialog;

import javax.swing.JOptionPane;

public class MessageDialog {

    /** Shows the message in a modal box and returns when it is closed. */
    public static void showDialog(String message) {
        JOptionPane.showMessageDialog(null, message);
    }
}
