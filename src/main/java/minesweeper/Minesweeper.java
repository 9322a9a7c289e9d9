/*
 * Runs a minesweeper board as a game panel: the constructor places mines at random, and grid
 * clicks arrive in cellClicked, which flags, reveals or detonates cells. Three maps keyed by
 * location hold the board state: mines, counted flags, and uncovered cells. addNumber uncovers
 * cells and floods outward from blanks using getMineCount. The controls panel reads and resets
 * these package-visible fields directly, and gameover blocks clicks until it starts a new round.
 */
package minesweeper;

import game.Game;
import game.grid.Grid;
import game.grid.GridCell;
import game.grid.GridListener;
import game.grid.Location;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;

import javax.swing.BorderFactory;

public class Minesweeper extends Game implements GridListener {
    Grid grid;
    private MinesweeperControls controls;
    private Random rand;
    /**
     * Mine pieces stay off the grid until a loss, when only the unflagged ones are drawn.
     */
    Map<Location,Mine> mines;
    /**
     * A blank cell maps to null, so its key still counts toward the win total.
     */
    Map<Location,Number> revealed;
    /**
     * A flag turned blue stays on the grid but leaves this map.
     */
    Map<Location,Flag> flagged;
    boolean gameover = false;

    int nmines;

    public static String helpText;
    static {
        // Reads help.txt from the classpath folder matching this package, once per class load and
        // keeping line breaks; an IOException stores a fallback message instead.
        try {
            String helpFilename = Minesweeper.class.getPackage().getName().replace('.','/');
            helpFilename += "/help.txt";
            URL url = Minesweeper.class.getClassLoader().getResource(helpFilename);
            Scanner scan = new Scanner(url.openStream());
            helpText = "";
            while (scan.hasNextLine()) {
                helpText += scan.nextLine() + "\n";
            }
            scan.close();
        } catch (IOException ioe) {
            helpText = "Cannot read help file!";
        }
    }


    public Minesweeper(int xcells, int ycells, int nmines) {
        super("Minesweeper", "A simple game of minesweeper");

        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(6,6,6,6));

        // At least one cell must stay mine-free, so a 9x9 board with 81 mines throws here.
        if (nmines >= xcells*ycells) {
            throw new IllegalArgumentException("Too many mines!");
        }

        this.nmines = nmines;

        rand = new Random();
        
        mines = new HashMap<>(nmines);
        flagged = new HashMap<>();
        revealed = new HashMap<>(xcells*ycells - nmines);

        grid = new Grid(xcells, ycells, true);
        grid.addGridListener(this);
        grid.setForeground(Color.black);
        add(grid, BorderLayout.CENTER);

        controls = new MinesweeperControls(this);
        add(controls, BorderLayout.EAST);

        randomlyAddMines(nmines);
    }

    /**
     * A 3x3 board throws here, since 10 >= 9.
     */
    public Minesweeper(int xcells, int ycells) {
        this(xcells, ycells, 10);
    }


    public void cellClicked(GridCell cell, int button) {
        if (gameover)
            return;

        Location loc = cell.getLocation();
        // Right click cycles a cell: empty becomes a counted flag, a counted flag turns blue and
        // stops counting, and a blue flag is removed; uncovered cells are ignored.
        if (button == MouseEvent.BUTTON3) {
            if (cell.isHighlighted())
                return;
            if (!cell.isOccupied()) {
                Flag flag = new Flag();
                flagged.put(loc, flag);
                grid.addPiece(loc, flag);

                controls.updateMineCount();


                // check for victory
                if (flagged.keySet().equals(mines.keySet())) {
                    gameover = true;
                    controls.setCoolSmiley();
                    return;
                }
            }
            else if (cell.getOccupant() instanceof Flag) {
                Flag flag = (Flag)grid.getPieceAt(loc);
                if (flag.getColor() == null) {
                    flag.setColor(Color.blue);
                    grid.repaintCell(loc);
                    flagged.remove(loc);
                    controls.updateMineCount();
                    // Taking back a wrong flag can leave exactly the mines flagged.
                    if (flagged.keySet().equals(mines.keySet())) {
                        gameover = true;
                        controls.setCoolSmiley();
                    }
                }
                else {
                    grid.removePieceAt(loc);
                    flagged.remove(loc);
                    controls.updateMineCount();
                }
            }
            else {
                return;
            }
        }
        else if (button == MouseEvent.BUTTON1) {
            // Clicking a mine loses even when a flag covers it.
            if (mines.containsKey(loc)) {
                Mine blown = mines.get(loc);
                blown.detonate();

                // Flags on cells without a mine turn black to show the wrong guesses.
                HashSet<Location> err = new HashSet<>(flagged.keySet());
                err.removeAll(mines.keySet());
                for (Location l: err) {
                    flagged.get(l).setColor(Color.black);
                }

                // Flagged mines leave the map so addPieces draws only the missed ones and correct
                // flags stay visible; the blown mine is added back explicitly because it may have
                // been flagged.
                for (Location l : flagged.keySet()) {
                    mines.remove(l);
                }

                grid.addPieces(mines);
                grid.addPiece(loc, blown);
                gameover = true;
                controls.setDeadSmiley();
                return;
            }
            // A flag, counted or blue, is uncovered anyway; Numbers are occupied and ignored, and
            // blank uncovered cells stop at their highlight in addNumber.
            if (!cell.isOccupied() || cell.getOccupant() instanceof Flag) {
                addNumber(loc);
                controls.updateMineCount();
                // Every revealed cell has an entry in revealed, even with a null value. A 9x9 board
                // with 10 mines is won at 71 entries. Revealing a wrong flag can also leave exactly
                // the mines flagged.
                if (mines.size()+revealed.size() == grid.getRows()*grid.getCols()
                        || flagged.keySet().equals(mines.keySet())) {
                    // On a win every mine is shown as a counted flag.
                    for (Location l :  mines.keySet()) {
                        Flag flag = new Flag();
                        grid.addPiece(l, flag);
                        flagged.put(l, flag);
                    }
                    gameover = true;
                    controls.setCoolSmiley();
                    return;
                }
            }
        }
    }

    /**
     * Uncovers one cell, first taking away any flag there; a cell with no adjacent mines
     * recursively uncovers its neighbours, opening the whole blank region and its numbered border.
     * The gray highlight marks a cell as done, so the recursion never visits it twice. Neighbours
     * reached this way are never mines, since only zero-count cells recurse.
     */
    private void addNumber(Location loc) {
        flagged.remove(loc);
        if (grid.getPieceAt(loc) instanceof Flag) {
            grid.removePieceAt(loc);
        }


        if (grid.getHighlight(loc) != null)
            return;
        
        if (grid.getPieceAt(loc) != null)
            return;

        int adjacent = getMineCount(loc);
        if (adjacent != 0) {
            Number n = new Number(adjacent);
            grid.setHighlightColor(loc, Color.gray);
            grid.addPiece(loc, n);
            revealed.put(loc, n);
        }
        else {
            grid.setHighlightColor(loc, Color.gray);
            revealed.put(loc, null);

            Location[] around = grid.getAdjacentLocations(loc);
            for (Location l : around) {
                addNumber(l);
            }
        }
    }

    /**
     * Counts mines at the locations the grid reports as adjacent; addNumber treats 0 as a blank.
     */
    public int getMineCount(Location loc) {
        int numMines = 0;
        Location[] surr = grid.getAdjacentLocations(loc);
        for (Location l : surr) {
            if (mines.containsKey(l))
                numMines++;
        }

        return numMines;
    }

    /**
     * Adds to whatever mines already holds, so a new round must clear the map first. A location
     * already holding a mine is redrawn, so each outer pass places exactly one new mine.
     */
    void randomlyAddMines(int numMines) {
        int xcells = grid.getCols();
        int ycells = grid.getRows();

        if (numMines >= xcells*ycells) {
            throw new IllegalArgumentException("Too many mines!");
        }

        int numPlaced = 0;
        while (numPlaced < numMines) {
            int x = rand.nextInt(xcells);
            int y = rand.nextInt(ycells);

            // Location takes row, then column.
            while (mines.containsKey(new Location(y,x))) {
                x = rand.nextInt(xcells);
                y = rand.nextInt(ycells);
            }
            mines.put(new Location(y, x), new Mine());
            numPlaced++;
        }
    }

    public Grid getGrid() {
        return grid;
    }
}
