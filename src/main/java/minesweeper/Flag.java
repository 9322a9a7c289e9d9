/*
 * Marker piece a player places on a suspected mine, created without color.
 */
package minesweeper;

import game.grid.Piece;

class Flag extends Piece {
    public Flag() {
        super(null);
    }
}
