package checkers;

import game.grid.Location;
import game.grid.Piece;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Point;
import java.awt.RadialGradientPaint;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Checkers Piece
 */
class CheckersPiece extends Piece {
    
    private CheckersTeam team;
    private Location loc;
    
    /**
     * The selection is static, so it is shared by every piece in every game. Selecting one piece
     * replaces any earlier selection.
     */
    private static CheckersPiece selected;
    
    private boolean king = false;
    private static Image kingImage;
    
    static {
        // The crown is loaded once from the package path. Any failure leaves kingImage null, and
        // kings are then drawn with a cross instead.
        String imageFilename = CheckersPiece.class.getPackage()
                .getName().replace('.', '/');
        imageFilename += "/crown.gif";
        URL url = CheckersPiece.class.getClassLoader().getResource(
                imageFilename);
        try {
            kingImage = ImageIO.read(url);
        } catch (Exception e) {
            
        }
    }
    
    public boolean isKing() {
        return king;
    }
    
    public void kingMe() {
        king = true;
    }

    /**
     * Creates a checkers piece (default implementation)
     * @param team the checker team this piece comes from
     * @param loc the starting location.
     */
    public CheckersPiece(CheckersTeam team, Location loc) {
        super(team.getColor());
        this.team = team;
        // A location is required because moves, repaints and jump midpoints all read it.
        if (loc == null) {
            throw new NullPointerException("Location may not be null");
        }
        this.loc = loc;
    }

    /**
     * Draw the given checkers piece 
     * @param g the graphics to draw with
     * @param w the width of the piece
     * @param h the height of the piece
     */
    @Override
    public void drawSprite(Graphics2D g, int w, int h) {
        
        // The highlight is drawn under the piece. It is a radial gradient of radius w/2, yellow
        // out to 80% of that radius and fading to black at the edge.
        if (this == selected) {
            Point center = new Point(w / 2, h / 2);
            Paint pt = new RadialGradientPaint(
                    center,
                    w / 2,
                    new float[] {0.8f, 1},
                    new Color[] {Color.YELLOW, Color.BLACK});
            g.setPaint(pt);
            g.fillOval(0, 0, w, h);
        }
        
        Color bright = team.getColor();
        // Two darker() steps give the inner disc colour. For w = 80, the outer disc sits at 10
        // with size 60 and the inner disc at 20 with size 40.
        Color dark = bright.darker().darker();
        
        if (king) {
            
            // A king swaps the colours: a dark body with a bright crown or cross.
            g.setColor(dark);
            g.fillOval(w / 8, h / 8, 3 * w / 4, 3 * h / 4);
            
            g.setColor(bright);
            if (kingImage != null)
                g.drawImage(
                        kingImage, w / 4, h / 4, w / 2, h / 2, dark, null);
            else {
                g.setStroke(new BasicStroke(2f));
                g.drawLine(w / 4, h / 2, 3 * w / 4, h / 2);
                g.drawLine(w / 2, h / 4, w / 2, 3 * h / 4);
            }
             // A 6 px ring inset 2 px inside the king's disc.
             g.setStroke(new BasicStroke(6));
             g.drawOval(
                    w / 8 + 2, h / 8 + 2,
                    3 * w / 4 - 4, 3 * h / 4 - 4);
        } else {
            
            g.setColor(bright);
            g.fillOval(w / 8, h / 8, 3 * w / 4, 3 * h / 4);
            
            g.setColor(dark);
            g.fillOval(w / 4, h / 4, w / 2, h / 2);
        }
    }
    
    /**
     * Sets this piece as selected
     */
    public void setSelected(boolean select) {
        // Deselecting a piece that is not the selected one leaves the current selection untouched.
        // Selecting an already selected piece changes nothing.
        if (this == selected) {
            if (select)
                return;
            selected = null;
        } else {
            if (!select)
                return;
            selected = this;
        }
    }
    
    /**
     * Returns true if this piece is selected
     */
    public boolean isSelected() {
        return this == selected;
    }
    
    public static CheckersPiece getSelectedPiece() {
        return selected;
    }
    
    /**
     * Sets this piece's new location
     * @param nloc the new location of this piece
     */
    public void setLocation(Location nloc) {
        if (nloc == null) {
            throw new NullPointerException("Piece location may not be null");
        }
        // The caller must keep this location matched with the piece's cell in the grid.
        loc = nloc;
    }
    
    /**
     * Returns this piece's location
     * @return this piece's location
     */
    public Location getLocation() {
        return loc;
    }

}
