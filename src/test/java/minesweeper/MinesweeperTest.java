/*
 * Plays Minesweeper on a 4 by 3 field through the grid's clicks. layMines replaces the random
 * mines with a fixed set by writing game.mines directly. Button 1 reveals a cell. Button 3 cycles
 * an unopened cell through a flag, a blue flag and empty. The game's JLabel shows the remaining
 * mine count or the outcome. The smiley button, whose text is empty, lays a new field.
 */
package minesweeper;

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

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import org.junit.After;
import org.junit.Test;

public class MinesweeperTest {
    private GameDisplay disp = new GameDisplay("Test", new Rectangle(0, 0, 400, 300));
    private JTabbedPane tabs = disp.getTabbedPane();
    // 4 columns by 3 rows, with the mines each test lays
    private Minesweeper game = new Minesweeper(4, 3, 1);

    {
        disp.addGame(game);
        // 81 by 61 gives 20 px cells, so UiHelp's cell-centre clicks map to the intended cells.
        game.grid.setSize(81, 61);
    }

    @After
    public void dispose() {
        disp.dispose();
    }

    /**
     * Takes row, column pairs, so layMines(0, 0, 2, 3) lays mines at (0,0) and (2,3).
     */
    private void layMines(int... rowCols) {
        // Drops the one random mine the constructor laid, so only the given mines exist.
        game.mines.clear();
        for (int i = 0; i < rowCols.length; i += 2) {
            game.mines.put(new Location(rowCols[i], rowCols[i + 1]), new Mine());
        }
    }

    private void click(int row, int col, int button) {
        UiHelp.click(game.grid, row, col, button);
    }

    private Object pieceAt(int row, int col) {
        return game.grid.getPieceAt(new Location(row, col));
    }

    private String label() {
        return UiHelp.find(game, JLabel.class, l -> true).getText();
    }

    @Test
    public void revealShowsCountsOpensEmptyRegionsAndWins() {
        layMines(0, 0);
        click(1, 1, 1);
        // (1,1) touches only the mine at (0,0), so it shows 1, and (2,0) stays closed.
        assertEquals(1, ((Number) pieceAt(1, 1)).n);
        assertNull(game.grid.getHighlight(new Location(2, 0)));
        // (2,3) touches no mine, so the empty region opens out to (2,0). That opens every safe
        // cell, which wins, and the one mine is flagged.
        click(2, 3, 1);
        assertEquals(Color.gray, game.grid.getHighlight(new Location(2, 0)));
        assertTrue(pieceAt(0, 0) instanceof Flag);
        assertEquals("Safe!", label());
        // Clicks after the game ends are ignored, so the label stays "Safe!".
        click(0, 0, 1);
        assertEquals("Safe!", label());
    }

    @Test
    public void clickOnAMineShowsTheMinesAndWrongFlags() {
        layMines(0, 0, 0, 3, 2, 3);
        // (0,3) is flagged correctly and (2,2) wrongly before the mine at (0,0) is hit.
        click(0, 3, 3);
        click(2, 2, 3);
        click(0, 0, 1);
        // The mine that was hit turns red; the correct flag stays; the unflagged mine at (2,3) is
        // shown; the wrong flag turns black.
        assertEquals(Color.red, ((Mine) pieceAt(0, 0)).getColor());
        assertTrue(pieceAt(0, 3) instanceof Flag);
        assertTrue(pieceAt(2, 3) instanceof Mine);
        assertEquals(Color.black, ((Flag) pieceAt(2, 2)).getColor());
        assertEquals("Dead", label());
        click(2, 0, 1);
        // After a loss, left clicks no longer open cells.
        assertNull(game.grid.getHighlight(new Location(2, 0)));
    }

    @Test
    public void rightClicksCycleFlagsAndFlaggingExactlyTheMinesWins() {
        layMines(0, 0, 0, 1);
        click(1, 0, 1);
        // A right click on an opened number leaves it unflagged.
        click(1, 0, 3);
        assertTrue(pieceAt(1, 0) instanceof Number);
        click(2, 2, 3);
        // The label counts mines minus flags: 2 - 1 = "1 mine".
        assertEquals("1 mine", label());
        click(2, 3, 3);
        // Two flags match the two mines in number but not in place, so the label says "Incorrect".
        assertEquals("Incorrect", label());
        click(2, 1, 3);
        // A third flag exceeds the 2 mines.
        assertEquals("Too Many", label());
        click(2, 1, 3);
        // A second right click makes a blue flag, which no longer counts, so two wrong flags give
        // "Incorrect" again.
        assertEquals(Color.blue, ((Flag) pieceAt(2, 1)).getColor());
        assertEquals("Incorrect", label());
        click(2, 1, 3);
        assertNull(pieceAt(2, 1));
        click(2, 2, 3);
        click(2, 3, 3);
        // The right clicks on (2,2) and (2,3) turn them blue, so no counted flags remain: "2
        // mines".
        assertEquals("2 mines", label());
        click(0, 0, 3);
        click(0, 1, 3);
        // Flagging exactly the two mines wins, even with blue flags still on the board.
        assertEquals("Safe!", label());
        assertTrue(game.gameover);
    }

    @Test
    public void takingBackTheOnlyWrongFlagWins() {
        layMines(0, 0);
        click(1, 1, 3);
        click(0, 0, 3);
        // Turning the wrong flag blue leaves counted flags only on the mine, which ends the game.
        click(1, 1, 3);
        assertTrue(game.gameover);
        UiHelp.button(game, "").doClick();
        layMines(0, 0);
        click(1, 1, 3);
        click(0, 0, 3);
        // A left click on the wrongly flagged cell also ends the game.
        click(1, 1, 1);
        assertTrue(game.gameover);
    }

    @Test
    public void smileyLaysANewField() {
        layMines(0, 0);
        click(1, 1, 1);
        click(0, 0, 1);
        // The smiley button has empty text.
        UiHelp.button(game, "").doClick();
        assertFalse(game.gameover);
        assertNull(pieceAt(0, 0));
        assertNull(game.grid.getHighlight(new Location(1, 1)));
        // The new field lays the constructor's count of 1 mine, replacing the hand-laid one;
        // pieces, highlights and gameover are all cleared.
        assertEquals(1, game.mines.size());
        assertEquals("1 mine", label());
    }

    @Test
    public void helpOpensBesideTheGameAndCloseReturnsToIt() {
        // A second game shows that Help is inserted directly after this one, at index 1.
        disp.addGame(new Minesweeper(4, 3, 1));
        UiHelp.button(game, "Help").doClick();
        assertEquals("Minesweeper Help", tabs.getTitleAt(1));
        Information info = (Information) tabs.getComponentAt(1);
        assertTrue(info.getText().startsWith("Minesweeper\n"));
        UiHelp.button(info, "Close").doClick();
        assertEquals(2, tabs.getTabCount());
        // Closing Help reselects the game that opened it.
        assertSame(game, tabs.getSelectedComponent());
    }

    @Test
    public void closeRemovesTheGame() {
        UiHelp.button(game, "Close").doClick();
        assertEquals(-1, tabs.indexOfComponent(game));
    }
}
