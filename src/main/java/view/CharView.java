package view;

import java.net.Socket;

/**
 * A client view and its connection to the server.
 */
public class CharView {

    /**
     * The current view: the one created last.
     */
    public static CharView currentView;

    private final Socket socket;

    /**
     * Creates a view over a connection to the server and makes it the current view.
     *
     * @param socket the connection to the server
     */
    public CharView(Socket socket) {
        this.socket = socket;
        currentView = this;
    }

    /**
     * Tells whether the connection to the server is open.
     *
     * @return true while connected
     */
    public boolean isConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

}
