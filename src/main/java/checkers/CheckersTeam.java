/*
 * Holds a team's colour and the set of its pieces. Checkers uses contains to tell the sides apart,
 * remove when a piece is captured, and isEmpty to end the game.
 */
package checkers;

import game.grid.Location;
import game.grid.Piece;

import java.awt.Color;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * CheckersTeam
 *
 * Container for the teams
 */
class CheckersTeam implements Iterable<CheckersPiece> {
    
    private Color teamColor;
    private Set<CheckersPiece> pieces;
    
    public CheckersTeam(Color col) {
        teamColor = col;
        
        pieces = new HashSet<CheckersPiece>();
    }
    
    public Color getColor() {
        return teamColor;
    }
    
    /**
     * Pieces read their team's colour each time they are drawn, so a change shows on every piece
     * at the next repaint, and null is ignored.
     */
    public void setColor(Color col) {
        if (col != null)
            teamColor = col;
    }
    
    /**
     * Registers the new piece in the set, which contains, remove and isEmpty rely on.
     */
    CheckersPiece createPiece(Location loc) {
        CheckersPiece pc = new CheckersPiece(this, loc);
        pieces.add(pc);
        return pc;
    }
    
    public Iterator<CheckersPiece> iterator() {
        return pieces.iterator();
    }
    
    public boolean contains(Piece pc) {
        return pieces.contains(pc);
    }
    
    public boolean remove(Piece pc) {
        return pieces.remove(pc);
    }
    
    public String toString() {
        return pieces.toString();
    }
    
    public boolean isEmpty() {
        return pieces.isEmpty();
    }
}
