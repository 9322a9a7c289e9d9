/*
 * Icon that draws a black square with a two-tone disc in the colour of the team given to setTurn.
 * The colour is read at each paint, so a change to the team's colour shows without calling setTurn
 * again.
 */
package checkers;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * TurnIndicator
 *
 *
 */
public class TurnIndicator implements Icon {

    private int w;
    private int h;
    private CheckersTeam team;

    public TurnIndicator(int wid, int hei) {

        w = wid;
        h = hei;
    }

    public void setTurn(CheckersTeam turn) {
        team = turn;
    }

    public CheckersTeam getTurn() {
        return team;
    }

    /**
     * {@inheritDoc}
     */
    public int getIconWidth() {
        return w;
    }

    /**
     * {@inheritDoc}
     */
    public int getIconHeight() {
        return h;
    }

    /**
     * {@inheritDoc}
     */
    public void paintIcon(Component comp, Graphics g, int x, int y) {

        g.setColor(Color.BLACK);
        g.fillRect(x, y, w, h);

        Color bright;
        // With no team set yet, the disc is gray.
        if (team == null)
            bright = Color.gray;
        else
            bright = team.getColor();
        Color dark = bright.darker().darker();

        g.setColor(bright);
        // At the 80 by 80 size used by CheckersControls, the outer disc is 60 across at offset 10
        // and the inner one is 40 across at offset 20.
        g.fillOval(x + w / 8, y + h / 8, 3 * w / 4, 3 * h / 4);
        g.setColor(dark);
        g.fillOval(x + w / 4, y + h / 4, w / 2, h / 2);
    }

}
