/*
 * Starts the program by applying the system look and feel, building one GameDisplay window with
 * the MenuMaker menu bar and an optional icon, and then reading the command line to decide which
 * game tabs to add before showing the window. Help and about requests print text and exit before
 * the window appears. The static factory methods are package-private and shared with MenuMaker,
 * which calls them to open more tabs from the menu.
 */
import checkers.Checkers;

import game.GameDisplay;
import game.Information;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.UIManager;

import minesweeper.Minesweeper;

/**
 * Main
 *
 *
 */
public class Main {
    
    /**
     * Shared by the about command-line option and by the About tab that createAbout builds.
     */
    public static final String about =
               "Checkers and Minesweeper\n\n"
                + "Jane Doe (c) 2009\n\n"
                + "Sample Academy\n"
                + "123 Example Road\n"
                + "Anytown, ZZ 00000\n\n"
                + "Special Thanks to:\n"
                + "John Roe\n\n"
                + "Source code available upon request; "
                + "code is protected by the GNU GPL as provided "
                + "by the Free Software Foundation.";
    
    /**
     * Main(String[])
     */
    public static void main(String[] args) {
        
        try {
            // If the system look and feel cannot be set, the exception is ignored and Swing keeps
            // its default.
            UIManager.setLookAndFeel(
                    UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            
        }
        
        // The window is placed at x 300, y 100 and sized 575 by 550, and the size hints below
        // bound it between 375 by 350 and 775 by 750.
        GameDisplay disp = new GameDisplay("Checkers and Minesweeper",
                new Rectangle(300, 100, 575, 550));
        disp.setMinimumSize(new Dimension(375, 350));
        disp.setMaximumSize(new Dimension(775, 750));
        disp.setJMenuBar(new MenuMaker(disp));
        
        // The image is looked up relative to Main, which is in the default package, so it is read
        // from the classpath root. A missing file gives a null URL, ImageIO.read then throws, and
        // the catch leaves the default icon.
        URL url = Main.class.getResource("shiny_mine.gif");
        try {
            Image img = ImageIO.read(url);
            disp.setIconImage(img);
        } catch (Exception e) {
            // completely optional.
        }
        
        // Help
        if (args.length == 1 && args[0].matches("(?i)-?-?h(elp)?")) {
            // Reached for a single argument such as h, -H or --help, since the pattern ignores
            // case and allows zero to two leading dashes.
            String output = "Usage:\n\n"
                + "Minesweeper:\n"
                + "  java -jar BoardGames.jar minesweeper rows cols mines\n"
                + "      Creates a simple game of minesweeper.\n"
                + "       rows: The number of rows in the minefield\n"
                + "       cols: The number of columns in the minefield\n"
                + "      mines: The number of mines in the minefield\n\n"
                + "Checkers:\n"
                + "  java -jar BoardGames.jar checkers\n"
                + "      Creates a simple game of checkers. (No Arguments)\n";
            System.out.println(output);
            System.exit(0);
        // About
        } else if (args.length == 1 && args[0].matches("(?i)-?-?about")) {
            System.out.println(about);
            System.exit(0);
        // All games
        } else if (args.length == 0) {
            // With no arguments both games open, and passing the empty args gives Minesweeper its
            // defaults.
            disp.addGame(createMinesweeper(args));
            disp.addGame(createCheckers());
        // Minesweeper
        } else if (args.length >= 1
                && args[0].equalsIgnoreCase("minesweeper")) {
            // Words after minesweeper are read as sizes only when at least three follow, so
            // minesweeper 10 still gets the defaults.
            disp.addGame(createMinesweeper(args));
        // Checkers
        } else if (args.length == 1
                && args[0].equalsIgnoreCase("checkers")) {
            disp.addGame(createCheckers());
        }
        
        // Any argument list not matched above, such as checkers with extra words or an unknown
        // word, also reaches here, and the window opens with no game tab.
        disp.setVisible(true);
    }
    
    /**
     * Create a Minesweeper game given the command-line arguments.
     */
    static Minesweeper createMinesweeper(String[] args) {
        
        // Default values
        int rows = 15;
        int cols = 15;
        int mines = 25;
        // With fewer than four arguments the defaults stay. For example, minesweeper 10 20 30
        // gives 10 rows, 20 columns and 30 mines.
        if (args.length >= 4) {
            try {
                // Values are parsed in order, so a bad later field would leave earlier ones
                // already changed, and the catch therefore restores all three defaults.
                rows = Integer.parseInt(args[1]);
                cols = Integer.parseInt(args[2]);
                mines = Integer.parseInt(args[3]);
            } catch (Exception e) {
                // these are already defaulted.
                rows = 15;
                cols = 15;
                mines = 25;
            }
        }
        // Columns are passed before rows, the reverse of the parse order.
        return new Minesweeper(cols, rows, mines);
    }
    
    /**
     * Create a minesweeper game as a command would: with no arguments
     */
    static Minesweeper createMinesweeper() {
        // An empty array is shorter than four, so this always yields the 15 by 15 field with 25
        // mines.
        return createMinesweeper(new String[0]);
    }
    
    /**
     * Create a checkers game
     */
    static Checkers createCheckers() {
        return new Checkers();
    }
    
    /**
     * Create an about tab
     */
    static Information createAbout() {
        return new Information("About", about, true);
    }
    
}
