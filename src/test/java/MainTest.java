/*
 * Exercises the Main entry point end to end. The --help and --about flags run in a child JVM so
 * their output and exit code can be read. Every other argument list goes to Main.main in this JVM,
 * and the test then finds the visible GameDisplay it opened. Each test inspects that window's
 * tabbed pane and MenuMaker menu bar, and clicks menu items and buttons directly. Every frame is
 * disposed after each test, so the next start finds only its own window.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import checkers.Checkers;

import game.GameDisplay;
import game.Information;
import game.UiHelp;

import java.awt.Frame;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import minesweeper.Minesweeper;

import org.junit.After;
import org.junit.Test;

public class MainTest {

    @After
    public void dispose() {
        // Frame.getFrames also lists frames disposed earlier, but disposing hides them, so start's
        // isVisible check skips them.
        for (Frame frame : Frame.getFrames()) {
            frame.dispose();
        }
    }

    private static String run(String arg) throws Exception {
        // Uses the same Java installation and test classpath as this JVM, so the child sees the
        // same Main and game classes.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Merging stderr into stdout puts all the child's messages in one stream. Reading that
        // stream to its end before waitFor keeps the child from blocking on a full pipe.
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "Main", arg)
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        // The captured output is the failure message, so a nonzero exit shows what the child
        // printed.
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    /**
     * Main.main must return after showing its window; the search then returns the first visible
     * GameDisplay, or fails with "no window".
     */
    private static GameDisplay start(String... args) {
        Main.main(args);
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof GameDisplay && frame.isVisible()) {
                return (GameDisplay) frame;
            }
        }
        throw new AssertionError("no window");
    }

    /**
     * Finds any JLabel anywhere in the game whose text is exactly the mine text, for example "25
     * mines" for the default field.
     */
    private static void assertField(Minesweeper sweep, int rows, int cols, String mines) {
        assertEquals(rows, sweep.getGrid().getRows());
        assertEquals(cols, sweep.getGrid().getCols());
        assertNotNull(UiHelp.find(sweep, JLabel.class, l -> mines.equals(l.getText())));
    }

    @Test
    public void helpPrintsUsageAndExits() throws Exception {
        assertTrue(run("--help").startsWith("Usage:"));
    }

    @Test
    public void aboutPrintsAboutAndExits() throws Exception {
        // trim drops surrounding whitespace, such as a trailing line break, before comparing with
        // Main.about.
        assertEquals(Main.about, run("--about").trim());
    }

    @Test
    public void noArgumentsOpensBothGamesAndTheMenus() {
        GameDisplay disp = start();
        assertEquals("Checkers and Minesweeper", disp.getTitle());
        JTabbedPane tabs = disp.getTabbedPane();
        assertEquals(2, tabs.getTabCount());
        // With no arguments the 15 by 15 field with 25 mines is tab 0 and Checkers is tab 1.
        assertField((Minesweeper) tabs.getComponentAt(0), 15, 15, "25 mines");
        assertTrue(tabs.getComponentAt(1) instanceof Checkers);
        MenuMaker menu = (MenuMaker) disp.getJMenuBar();
        assertEquals("File", menu.getMenu(0).getText());
        assertEquals("Help", menu.getMenu(1).getText());
    }

    @Test
    public void minesweeperTakesRowsColsAndMines() {
        // Arguments after the game name are rows, columns and mines: 5 rows, 10 columns, 3 mines.
        JTabbedPane tabs = start("minesweeper", "5", "10", "3").getTabbedPane();
        assertEquals(1, tabs.getTabCount());
        assertField((Minesweeper) tabs.getComponentAt(0), 5, 10, "3 mines");
    }

    @Test
    public void minesweeperFallsBackToDefaultsAndRefusesTooManyMines() {
        // A non-numeric value, or a missing mine count, both give the 15/15/25 default rather than
        // an error.
        assertField(Main.createMinesweeper(new String[] {"minesweeper", "5", "x", "3"}), 15, 15, "25 mines");
        assertField(Main.createMinesweeper(new String[] {"minesweeper", "5", "10"}), 15, 15, "25 mines");
        try {
            // A 3 by 3 field has 9 cells, so 9 mines is refused with an IllegalArgumentException.
            Main.createMinesweeper(new String[] {"minesweeper", "3", "3", "9"});
            throw new AssertionError("accepted");
        } catch (IllegalArgumentException e) {
            assertEquals("Too many mines!", e.getMessage());
        }
    }

    @Test
    public void checkersOpensOneCheckersTab() {
        JTabbedPane tabs = start("checkers").getTabbedPane();
        assertEquals(1, tabs.getTabCount());
        assertTrue(tabs.getComponentAt(0) instanceof Checkers);
    }

    @Test
    public void newGameMenuAddsAndSelectsTabs() {
        GameDisplay disp = start("checkers");
        MenuMaker menu = (MenuMaker) disp.getJMenuBar();
        JTabbedPane tabs = disp.getTabbedPane();
        // mines and check are MenuMaker items. Each click appends a new game tab and selects it.
        menu.mines.doClick();
        assertEquals(2, tabs.getTabCount());
        assertField((Minesweeper) tabs.getSelectedComponent(), 15, 15, "25 mines");
        menu.check.doClick();
        assertEquals(3, tabs.getTabCount());
        assertSame(tabs.getComponentAt(2), tabs.getSelectedComponent());
        assertTrue(tabs.getSelectedComponent() instanceof Checkers);
    }

    @Test
    public void aboutMenuAddsAClosableAboutTab() {
        GameDisplay disp = start("checkers");
        JTabbedPane tabs = disp.getTabbedPane();
        ((MenuMaker) disp.getJMenuBar()).about.doClick();
        // The About tab is placed at index 1, after the one Checkers tab.
        assertEquals("About", tabs.getTitleAt(1));
        Information info = (Information) tabs.getComponentAt(1);
        assertEquals(Main.about, info.getText());
        // The Close button inside the Information panel removes its own tab.
        UiHelp.button(info, "Close").doClick();
        assertEquals(1, tabs.getTabCount());
    }

    @Test
    public void exitMenuDisposesTheWindow() {
        GameDisplay disp = start("checkers");
        ((MenuMaker) disp.getJMenuBar()).exit.doClick();
        // After exit the window is no longer displayable, which means it was disposed.
        assertFalse(disp.isDisplayable());
    }
}
