/*
 * Drives a Checkers game through its grid's own mouse handling, inside a test GameDisplay. The
 * instance initialiser clears any leftover selection, because the selected piece is held
 * statically in CheckersPiece and so outlives each test. The grid is sized so that cell-centre
 * clicks land on cells. Moves are made with clicks: select a piece, then click its target square.
 * The game's CheckersControls shows whose turn it is. Tests cover move direction, captures,
 * crowning, reset, the Help and Close buttons and board colour.
 */
package checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.GameDisplay;
import game.Information;
import game.UiHelp;
import game.grid.Location;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JTabbedPane;

import org.junit.After;
import org.junit.Test;

public class CheckersTest {
    private GameDisplay disp = new GameDisplay("Test", new Rectangle(0, 0, 400, 300));
    private JTabbedPane tabs = disp.getTabbedPane();
    private Checkers game = new Checkers();

    {
        // The selection is shared by all games; start each test without one.
        if (CheckersPiece.getSelectedPiece() != null) {
            CheckersPiece.getSelectedPiece().setSelected(false);
        }
        disp.addGame(game);
        // A new component has no size until it is laid out, and the grid ignores clicks when its
        // cells shrink below a pixel.
        game.grid.setSize(161, 161);
    }

    @After
    public void dispose() {
        disp.dispose();
    }

    private CheckersPiece at(int row, int col) {
        // Gives null for an empty cell, because the cast passes null through.
        return (CheckersPiece) game.grid.getPieceAt(new Location(row, col));
    }

    private CheckersPiece place(CheckersTeam team, int row, int col) {
        Location loc = new Location(row, col);
        CheckersPiece pc = team.createPiece(loc);
        game.grid.addPiece(loc, pc);
        return pc;
    }

    private void click(int row, int col) {
        UiHelp.click(game.grid, row, col, 1);
    }

    /**
     * Reads the team shown by the first CheckersControls found in the game's component tree.
     */
    private CheckersTeam turn() {
        return UiHelp.find(game, CheckersControls.class, c -> true).getTeam();
    }

    @Test
    public void redMovesFirstOneRowForwardThenBlack() {
        assertSame(game.red, turn());
        // Row 2 holds black at the start, so red's turn refuses to select it.
        click(2, 1);
        assertNull(CheckersPiece.getSelectedPiece());
        click(5, 0);
        // A second click on the selected piece deselects it.
        click(5, 0);
        assertNull(CheckersPiece.getSelectedPiece());
        click(5, 0);
        // Red moves toward row 0: (5,0) to (4,1) is one diagonal step forward, and it passes the
        // turn to black.
        click(4, 1);
        assertNull(at(5, 0));
        assertTrue(game.red.contains(at(4, 1)));
        assertSame(game.black, turn());
        // Black's turn refuses to select a red piece.
        click(5, 2);
        assertNull(CheckersPiece.getSelectedPiece());
    }

    @Test
    public void captureRemovesThePieceAndOnlyJumpsMayFollow() {
        game.grid.clearPieces();
        CheckersPiece jumper = place(game.red, 5, 2);
        place(game.red, 4, 1);
        CheckersPiece first = place(game.black, 4, 3);
        place(game.black, 2, 5);
        click(5, 2);
        // From (5,2) to (3,0) would jump red's own piece at (4,1), so the move is refused and the
        // jumper stays put.
        click(3, 0);
        assertSame(jumper, at(5, 2));
        // Jumping black at (4,3) lands on (3,4) and removes the jumped piece from the board and
        // from black's team.
        click(3, 4);
        assertSame(jumper, at(3, 4));
        assertNull(at(4, 3));
        assertFalse(game.black.contains(first));
        // After a capture a plain step such as (2,3) is refused, while the second jump over (2,5)
        // to (1,6) is accepted.
        click(2, 3);
        assertSame(jumper, at(3, 4));
        click(1, 6);
        assertSame(jumper, at(1, 6));
        assertNull(at(2, 5));
    }

    @Test
    public void farRowCrownsAndAKingMovesBack() {
        game.grid.clearPieces();
        CheckersPiece pc = place(game.red, 1, 2);
        place(game.black, 0, 7);
        click(1, 2);
        // Red may not step back toward row 2 before it is crowned.
        click(2, 3);
        assertSame(pc, at(1, 2));
        // Reaching row 0 crowns the piece. Black then moves (0,7) to (1,6), so red can show a
        // king's backward step to (1,2).
        click(0, 1);
        assertTrue(pc.isKing());
        click(0, 7);
        click(1, 6);
        click(0, 1);
        click(1, 2);
        assertSame(pc, at(1, 2));
    }

    @Test
    public void resetLaysOutTheBoardWithRedToMove() {
        click(5, 0);
        click(4, 1);
        // Reset restores the starting layout, with red on row 5, black on row 2, red to move, and
        // the moved piece gone from (4,1).
        UiHelp.button(game, "Reset").doClick();
        assertNull(at(4, 1));
        assertTrue(game.red.contains(at(5, 0)));
        assertTrue(game.black.contains(at(2, 1)));
        assertSame(game.red, turn());
    }

    @Test
    public void helpOpensBesideTheGameAndCloseReturnsToIt() {
        // A second Checkers tab shows that Help is inserted directly after this game, at index 1,
        // rather than at the end.
        disp.addGame(new Checkers());
        UiHelp.button(game, "Help").doClick();
        assertEquals("Checkers Help", tabs.getTitleAt(1));
        Information info = (Information) tabs.getComponentAt(1);
        assertTrue(info.getText().startsWith("Checkers\n"));
        UiHelp.button(info, "Close").doClick();
        assertEquals(2, tabs.getTabCount());
        // Closing the help tab reselects the game that opened it, not the other Checkers tab.
        assertSame(game, tabs.getSelectedComponent());
    }

    @Test
    public void closeRemovesTheGame() {
        UiHelp.button(game, "Close").doClick();
        assertEquals(-1, tabs.indexOfComponent(game));
    }

    @Test
    public void boardColorRecoloursBoardRedPiecesAndIndicator() {
        // Board colour also becomes the colour of the red side and of the turn indicator.
        game.setBoardColor(Color.blue);
        assertEquals(Color.blue, game.grid.getBackground());
        assertEquals(Color.blue, turn().getColor());
        BufferedImage img = new BufferedImage(80, 80, BufferedImage.TYPE_INT_RGB);
        // The piece at (5,0) is red in the starting layout, so its ring takes the new board
        // colour.
        at(5, 0).draw(game, img.getGraphics(), 40, 40, 40);
        // The outer ring of the piece is drawn in its side's colour.
        assertEquals(Color.blue.getRGB(), img.getRGB(40, 15));
    }
}
