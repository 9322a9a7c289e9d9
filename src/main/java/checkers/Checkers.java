package checkers;

import game.Game;
import game.grid.Grid;
import game.grid.GridCell;
import game.grid.GridListener;
import game.grid.Location;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Checkers
 *
 * The main Checkers class
 */
public class Checkers extends Game implements GridListener {
    
    /**
     * blacksMove says whose move it is. capturing holds the piece that has just jumped and may
     * jump again, and is null otherwise.
     */
    Grid grid;
    private CheckersControls controls;
    
    CheckersTeam black;
    CheckersTeam red;
    boolean blacksMove = false;
    CheckersPiece capturing = null;
    
    private boolean blackStarts = true;
    
    boolean gameover = false;
    
    /**
     * Help notice
     */
    public static String helpText;
    static {
        // The help text is read once, when the class loads, from the package path, here
        // "checkers/help.txt". An IOException while reading gives a fixed message instead.
        try {
            String helpFilename = Checkers.class.getPackage()
                .getName().replace('.', '/');
            helpFilename += "/help.txt";
            URL url = Checkers.class.getClassLoader().getResource(helpFilename);
            Scanner scan = new Scanner(url.openStream());
            // Each line gets a "\n" appended, so non-empty text always ends with a newline.
            helpText = "";
            while (scan.hasNextLine())
                helpText += scan.nextLine() + "\n";
            scan.close();
        } catch (IOException ioe) {
            helpText = "Cannot read help file!";
        }
    }

    /**
     * Create a game
     * @param blackStarts true if black starts, false if red starts first
     */
    public Checkers(boolean blackStarts) {
        
        super("Checkers", "A simple game of checkers");
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        
        // Create the board
        grid = new Grid(8, 8, true);
        grid.addGridListener(this);
        grid.setBackground(Color.RED);
        grid.setForeground(Color.BLACK);
        
        JPanel gridHolder = new JPanel();
        // The resizer listens to the holder panel rather than to the grid, so the grid follows the
        // space the layout gives the holder.
        gridHolder.addComponentListener(new BoardResizer(grid));
        
        gridHolder.add(grid);
        // Add the board to this tab
        add(gridHolder, BorderLayout.CENTER);
        
        // Create the standard controls
        controls = new CheckersControls(this);
        // Add the controls
        add(controls, BorderLayout.EAST);
        
        // Create the two teams that play checkers
        black = new CheckersTeam(Color.DARK_GRAY);
        red = new CheckersTeam(Color.RED);
        
        // Make the board look proper
        paintBoard();
        
        // Place the pieces on the board
        placePieces();
        
        // Initialize
        this.blackStarts = blackStarts;
        blacksMove = blackStarts;
        // The turn indicator starts on the team that moves first.
        controls.setTeam(blacksMove ? black : red);
    }
    
    /**
     * Create the default game, with red starting first
     */
    public Checkers() {
        // By default red moves first.
        this(false);
    }
    
    /**
     * Paints the checkerboard
     */
    private void paintBoard() {
        
        // Dark squares are those where row plus column is odd, for example (0,1) and (1,0). Every
        // starting piece sits on one of them.
        for (int r = 0; r < 8; r += 2) {
            for (int c = 1; c < 8; c += 2) {
                grid.setHighlightColor(new Location(r, c), Color.BLACK);
            }
        }
        
        for (int r = 1; r < 8; r += 2) {
            for (int c = 0; c < 8; c += 2) {
                grid.setHighlightColor(new Location(r, c), Color.BLACK);
            }
        }
    }
    
    /**
     * Sets the color of the opposite team
     */
    public void setBoardColor(Color col) {
        grid.setBackground(col);
        // Red's pieces are recoloured along with the board background, so they always match it.
        // The indicator is reset so that it shows the new colour when it is red's move.
        red.setColor(col);
        grid.repaint();
        controls.setTeam(blacksMove ? black : red);
    }
    
    /**
     * Places the pieces on the board
     */
    void placePieces() {
        
        {
            // Place the black pieces
            for (int c = 1; c < 8; c += 2) {
                // Black fills rows 0 to 2 and red fills rows 5 to 7, twelve pieces each, all on
                // dark squares. Rows 3 and 4 start empty.
                Location loc = new Location(0, c);
                grid.addPiece(loc, black.createPiece(loc));
            }
            
            for (int c = 0; c < 8; c += 2) {
                Location loc = new Location(1, c);
                grid.addPiece(loc, black.createPiece(loc));
            }
            
            for (int c = 1; c < 8; c += 2) {
                Location loc = new Location(2, c);
                grid.addPiece(loc, black.createPiece(loc));
            }
        }
        
        {
            // Place the red pieces
            for (int c = 0; c < 8; c += 2) {
                Location loc = new Location(5, c);
                grid.addPiece(loc, red.createPiece(loc));
            }
            
            for (int c = 1; c < 8; c += 2) {
                Location loc = new Location(6, c);
                grid.addPiece(loc, red.createPiece(loc));
            }
            
            for (int c = 0; c < 8; c += 2) {
                Location loc = new Location(7, c);
                grid.addPiece(loc, red.createPiece(loc));
            }
        }
        
        // Redraw
        repaint();
    }
    
    /**
     * cellClicked(GridCell[, int])
     * Detects Clicking on the grid squares
     *
     * Moves
     * 1) If no piece selected, select a piece on this team.
     * 2) If another piece is selected, move to a position,
     *    kill a piece, or select another piece on this team.
     */
    public void cellClicked(GridCell cell, int button) {
        
        // Clicking a piece changes the selection. Clicking an empty cell tries to move the
        // selected piece there.
        CheckersPiece pc = (CheckersPiece) grid.getPieceAt(cell.getLocation());
        
        if (pc != null) {
            
            // During a capture chain, only the capturing piece or a piece of the opposing side may
            // be selected. Any other click selects nothing but still repaints.
            CheckersPiece old = CheckersPiece.getSelectedPiece();
            
            // Deselect the same piece
            if (pc == old) {
                
                // Clicking the selected piece again only deselects it. The turn does not change.
                old.setSelected(false);
                grid.repaintCell(old.getLocation());
                return;
            }
            
            // If jumping, then we can jump another person
            if (capturing != null) {
                
                // Has to be us
                if (capturing == pc)
                    pc.setSelected(true);
                
                // Opposing red piece
                if (black.contains(capturing) && red.contains(pc))
                    pc.setSelected(true);
                
                // Opposing black piece
                if (red.contains(capturing) && black.contains(pc))
                    pc.setSelected(true);
                
            // Else if we have a piece on our team (determine who's turn)
            } else if (!blacksMove ^ black.contains(pc)) {
                
                // The XOR test is true when the piece belongs to the side to move. For example,
                // black to move with a black piece gives false ^ true, which is true.
                pc.setSelected(true);

            // Else, we can't do anything
            } else
                return;
            
            // Repaint that stuff
            if (old != null)
                grid.repaintCell(old.getLocation());
            
            grid.repaintCell(pc.getLocation());
        }
        
        // If we have selected a current piece
        if (pc == null) {
            
            if (CheckersPiece.getSelectedPiece() == null)
                return;
            
            pc = CheckersPiece.getSelectedPiece();
            
            // If the move isn't valid, so what?
            if (!isValidMove(pc, cell.getLocation()))
                return;
            
            // Alright, going to make the move
            Location old = pc.getLocation();
            Location nloc = cell.getLocation();
            
            // 2 moves means someone got beat up
            if (Math.abs(nloc.getRow() - old.getRow()) == 2) {
                
                // figure out who's in the middle
                int row = nloc.getRow() + old.getRow();
                // A row change of two is a jump, and the jumped square is the average of the two
                // ends. For example, (2,1) to (4,3) gives (3,2). Both sums are even on a diagonal
                // jump, so the shift loses nothing.
                int col = nloc.getCol() + old.getCol();
                row >>= 1;
                col >>= 1;
                Location mid = new Location(row, col);
                
                // They should be on another team
                if (!(black.contains(pc) ^ black.contains(grid.getPieceAt(mid)))) {
                    // Jumping over a piece of the same side is refused. The XOR is true only when
                    // exactly one of the two pieces is black.
                    return;
                }
                
                // It was beaten!
                CheckersPiece dead = (CheckersPiece) grid.removePieceAt(mid);
                
                // Remove from team
                black.remove(dead);
                // The dead piece is in only one team, so removing it from the other does nothing.
                red.remove(dead);
                
                // Refresh the highlight cell
                grid.repaintCell(mid);
                
                // Suppose a move to capture two pieces?
                capturing = pc;
                // Determine who's turn by the piece that captured
                blacksMove = black.contains(pc);
                
                // Is a team dying?
                CheckersTeam dying = black.contains(pc) ?
                    red : black;
                
                if (dying.isEmpty()) {
                    // The game is over once the opposing team has no pieces left.
                    gameover = true;
                }
                
            } else if (pc == capturing)
                // Moving the same piece over and over
                return;
            else {
                // A plain move ends any capture chain and passes the turn to the side opposite the
                // moved piece.
                capturing = null;
                blacksMove = !black.contains(pc);
            }
            
            // Perform the move
            grid.removePieceAt(old);
            // The piece leaves its old cell before it is added at the new one, so the grid never
            // holds it twice. Its own location is kept in step with the grid.
            pc.setLocation(nloc);
            grid.addPiece(nloc, pc);
            
            // If jumps aren't possible, can indicate the team's move
            if (capturing == null)
                controls.setTeam(blacksMove ? black : red);
            else
                controls.setTeam(blacksMove ? red : black);
            
            // If the piece makes it all the way down this side
            if (black.contains(pc) && pc.getLocation().getRow() == 7) {
                // Black moves down toward row 7 and red moves up toward row 0. Reaching the far
                // row crowns the piece, and after a jump the piece stays selected so it can jump
                // again.
                pc.kingMe();
            }
            
            // If the piece makes it all the way up this side
            if (red.contains(pc) && pc.getLocation().getRow() == 0) {
                pc.kingMe();
            }
            
            // Deselect after a move
            if (capturing == null)
                pc.setSelected(false);
        }
    }
    
    /**
     * Returns true if the piece can move to the location.
     * @param pc the piece to move
     * @param nloc the new location the piece wants to go
     * @return true if the move is valid
     */
    private boolean isValidMove(CheckersPiece pc, Location nloc) {
        
        // Black moves toward higher rows (+1) and red toward lower rows (-1). A king uses 0,
        // meaning both.
        int direction = 0;
        if (black.contains(pc))
            direction = 1;
        else
            direction = -1;

        // King pieces can move in both directions
        if (pc.isKing())
            direction = 0;
        
        Location loc = pc.getLocation();
        List<Location> valid = getValidMoves(loc, direction);
        
        return valid.contains(nloc);
    }
    
    /**
     * Returns the valid moves for the specified location and direction
     * @param loc the current location
     * @param direction the direction to consider
     * @return a list of valid moves in the given direction
     */
    private List<Location> getValidMoves(Location loc, int direction) {
        
        // Both directions are merged into one list. Each call builds a new list, so appending to
        // "up" affects nothing else.
        if (direction == 0) {
            List<Location> up = getValidMoves(loc, -1);
            List<Location> down = getValidMoves(loc, 1);
            up.addAll(down);
            return up;
        }
        
        // left
        Location left = new Location(loc.getRow() + direction, loc.getCol() - 1);
        
        // There's a piece that can possibly be jumped
        if (grid.getPieceAt(left) != null) {
            // If the neighbouring diagonal square is occupied, the target becomes the square
            // beyond it. If that square is also occupied, there is no move on this side. Which
            // side the jumped piece is on is checked only when the move is made.
            left = new Location(
                    loc.getRow() + 2 * direction,
                    loc.getCol() - 2);
        }
        
        if (grid.getPieceAt(left) != null)
            left = null;
        
        // If the location isn't inside the checker board
        if (left == null || !grid.isValidLocation(left))
            left = null;
        
        // right
        Location right = new Location(
                loc.getRow() + direction,
                loc.getCol() + 1);
        
        // There's a piece that can possibly be jumped
        if (grid.getPieceAt(right) != null) {
            right = new Location(
                    loc.getRow() + 2 * direction,
                    loc.getCol() + 2);
        }
        
        if (grid.getPieceAt(right) != null)
            right = null;
        
        // If the location isn't inside the checker board
        if (right == null || !grid.isValidLocation(right))
            right = null;
        
        // ready go.
        ArrayList<Location> locs = new ArrayList<Location>(2);
        // There is at most one target per side, hence a capacity of two.
        if (left != null)
            locs.add(left);
        if (right != null)
            locs.add(right);
        
        return locs;
    }
    
    /**
     * Return the current grid.
     */
    Grid getGrid() {
        return grid;
    }

}
