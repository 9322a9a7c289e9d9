/*
 * Hidden mine piece; detonating it recolors it red for display.
 */
package minesweeper;

import game.grid.Piece;

import java.awt.Color;

class Mine extends Piece {
    public Mine() {
        super(null);
    }

    public void detonate() {
        setColor(Color.red);
    }
}
