/*
 * Swing panel that draws an xcells by ycells grid of lines, fills highlighted cells with their
 * colour and has each Piece draw itself inside its cell. Pieces and highlights live in two maps
 * keyed by Location, and each mutator checks bounds, updates its map and repaints only that cell.
 * A click inside a cell becomes a GridCell snapshot passed to every registered GridListener in the
 * order they were added.
 */
package game.grid;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

public class Grid extends JPanel implements MouseListener
{
	/**
	 * xcells counts columns and ycells counts rows; both must be positive, because the cell-size
	 * methods divide by them.
	 */
	int                  xcells, ycells;
	private HashMap<Location, Piece> occupied;
	private HashMap<Location, Color> hilited;
	private List               <GridListener> glists;
	
	private boolean		isSquareGrid		= false;
	
	
	public Grid(int xcells, int ycells, boolean square)
	{
		this.isSquareGrid = square;
		this.xcells         = xcells;
		this.ycells         = ycells;
		
		// Capacity of one entry per cell with load factor 1 means a fully filled board never makes
		// the maps resize.
		occupied = new HashMap<Location, Piece>(xcells * ycells, 1);
		hilited  = new HashMap<Location, Color>(xcells * ycells, 1);
		glists    = new ArrayList<GridListener>();
		
		requestFocus();
		addMouseListener(this);
	}
	
	public Grid(int xcells, int ycells)
	{
		this(xcells, ycells, false);
	}

	public int getRows()
	{
		return ycells;
	}

	public int getCols()
	{
		return xcells;
	}

	public Piece getPieceAt(Location l)
	{
		return occupied.get(l);
	}

	public Color getHighlight(Location l)
	{
		return hilited.get(l);
	}
	
	public Dimension getGridSize()
	{
		// The +1 leaves room for the closing grid line: 4 cells of 75 px need 301 px.
		int w = getCellWidth()   * xcells + 1;
		int h = getCellHeight() * ycells + 1;
		return new Dimension(w, h);
	}

	public int getCellWidth()
	{
		// Square mode takes the smaller side so cells stay square. A 300x400 panel with a 4x4 grid
		// gives min(100, 75) = 75. Integer division leaves an unused strip at the right and
		// bottom. A cell is never under 1 px, so a panel smaller than the grid still paints.
		if(isSquareGrid) {return Math.max(1, Math.min(getHeight() / ycells, getWidth() / xcells));}
		return Math.max(1, getWidth() / xcells);
	}

	public int getCellHeight()
	{
		if(isSquareGrid) {return Math.max(1, Math.min(getHeight() / ycells, getWidth() / xcells));}
		return Math.max(1, getHeight() / ycells);
	}

	/**
	 * paintComponent fills its whole area, so Swing need not paint what lies behind it.
	 */
	public boolean isOpaque()
	{
		return true;
	}

	public void paintComponent(Graphics g)
	{
		g.setColor(getBackground());
		
		g.fillRect(0, 0, getWidth(), getHeight());
		
		int w = getCellWidth() * xcells;
		int h = getCellHeight() * ycells;
		
		g.setColor(getForeground());
		int cwidth         = getCellWidth(), cheight = getCellHeight();
		// Lines go from 0 through w inclusive, giving xcells+1 vertical lines, for example at 0,
		// 75, 150, 225 and 300 for four 75 px cells.
		for (int x = 0; x <= w; x += cwidth)
			g.drawLine(x, 0, x, h);
		
		for(int y = 0; y <= h; y += cheight)
			g.drawLine(0, y, w, y);

		// Highlights are painted before pieces so pieces appear on top; the +1 offset and -1 size
		// keep the grid lines visible.
		for(Map.Entry<Location, Color> loc: hilited.entrySet())
		{
			g.setColor(loc.getValue());
			int r = loc.getKey().getRow();
			int c = loc.getKey().getCol();
			int y  = r * getCellHeight(),
			     x = c * getCellWidth();
			g.fillRect(x + 1, y + 1, getCellWidth() - 1, getCellHeight() - 1);
		}
		
		for(Map.Entry<Location, Piece> loc: occupied.entrySet())
		{
			int y  = loc.getKey().getRow() * getCellHeight() + 1,
			     x = loc.getKey().getCol() * getCellWidth() + 1;
	
			loc.getValue().draw(this, g, new Rectangle(x, y, getCellWidth() - 1, getCellHeight() - 1));
		}
		
	}

	public void mouseExited(MouseEvent me)
	{
	}

	public void mouseEntered(MouseEvent me)
	{
	}

	public void mouseReleased(MouseEvent me)
	{
	}

	public void mousePressed(MouseEvent me)
	{
	}

	/**
	 * Example with 75 px cells: x=150 lies on a line and is ignored, while x=151 falls in column
	 * 2. x equal to the full width is already dropped by the modulo test.
	 */
	public void mouseClicked(MouseEvent me)
	{
		int x = me.getX();
		int y = me.getY();
		// Ignore clicks on grid lines or outside the grid
		if (x % getCellWidth() == 0)
			return;
		if(y % getCellHeight() == 0)
			return;
		if(x > getCellWidth() * xcells)
			return;
		if(y > getCellHeight() * ycells)
			return;
		// Location takes row then column, so the row comes from y.
		Location loc = new Location(y / getCellHeight(), x / getCellWidth());
		
		Color   col = hilited.get(loc);
		
		// The highlight and occupant are copied as they are now; later changes to the grid don't
		// update this GridCell.
		GridCell gcell = new GridCell(this, loc, col, getPieceAt(loc));
		
		// Any other button, including none, is reported as -1.
		int button = -1;
		switch(me.getButton())
		{
			case MouseEvent.BUTTON1: button = MouseEvent.BUTTON1; break;
			case MouseEvent.BUTTON2: button = MouseEvent.BUTTON2; break;
			case MouseEvent.BUTTON3: button = MouseEvent.BUTTON3; break;
		}
		
		for(GridListener gl: glists)
			gl.cellClicked(gcell, button);
	}

	/**
	 * Null listeners are ignored; adding the same listener twice makes it get each click twice.
	 */
	public final void addGridListener(GridListener gl)
	{
		if(gl == null)
			return;
		
		glists.add(gl);
	}

	public void setSquare(boolean isSquare)
	{
		this.isSquareGrid = isSquare;
		repaint();
	}
	public boolean isSquare()
	{
		return this.isSquareGrid;
	}
	/**
	 * Bounds are checked before null, so a bad location with a null piece throws
	 * IndexOutOfBoundsException. Returns the piece that was replaced, or null.
	 */
	public Piece addPiece(Location loc, Piece p)
	{
		if(!isValidLocation(loc))
			throw new IndexOutOfBoundsException("Invalid location");
		if(p == null)
			throw new NullPointerException("Piece may not be null");
		
		Piece ret = occupied.put(loc, p);
		repaintCell(loc);
		return ret;
	}

	/**
	 * Every entry is checked before putAll, so one bad entry leaves the grid unchanged.
	 */
	public void addPieces(Map<? extends Location, ? extends Piece> pieces)
	{
		for(Map.Entry<? extends Location, ? extends Piece> entry: pieces.entrySet())
		{
			if(!isValidLocation(entry.getKey()))
				throw new IndexOutOfBoundsException("Invalid location");
			if(entry.getValue() == null)
				throw new NullPointerException("Piece may not be null");
		}
		occupied.putAll(pieces);

		for(Location loc: pieces.keySet())
			repaintCell(loc);
	}

	public Piece removePieceAt(Location loc)
	{
		if(!isValidLocation(loc))
			throw new IndexOutOfBoundsException("Invalid location");
		
		Piece ret = occupied.remove(loc);
		repaintCell(loc);
		return ret;
	}

	/**
	 * A null colour removes the highlight. Either way the previous colour is returned.
	 */
	public Color setHighlightColor(Location loc, Color hilite)
	{
		if(!isValidLocation(loc))
			throw new IndexOutOfBoundsException("Invalid location");
		
		Color ret = null;
		if(hilite == null)      ret = hilited.remove(loc);
		else                    ret = hilited.put(loc, hilite);
		repaintCell(loc);
		return ret;
	}

	public Color removeHighlightColor(Location loc)
	{
		if(!isValidLocation(loc))
			throw new IndexOutOfBoundsException("Invalid location");
		
		Color ret = hilited.remove(loc);
		repaintCell(loc);
		return ret;
	}

	/**
	 * The repaint area starts on the cell's top-left grid line and spans one cell.
	 */
	public void repaintCell(Location loc)
	{
		if(!isValidLocation(loc))
			throw new IndexOutOfBoundsException("Invalid location");
		
		int x = loc.getCol() * getCellWidth(),
		     y  = loc.getRow() * getCellHeight();
		repaint(x, y, getCellWidth(), getCellHeight());
	}

	public boolean isValidLocation(Location loc)
	{
		if(loc.getRow() < 0)
			return false;
		if(loc.getCol() < 0)
			return false;
		if(loc.getRow() >= ycells)
			return false;
		if(loc.getCol() >= xcells)
			return false;
		return true;
	}
	
	/**
	 * Neighbours are listed in a fixed order starting below-right, with off-grid ones skipped: a
	 * corner (0,0) on a 3x3 grid gives (1,1), (1,0) and (0,1).
	 */
	public Location[] getAdjacentLocations(Location loc)
	{
		int r = loc.getRow();
		int c = loc.getCol();
		
		Location[] locs = new Location[8];
		int n = 0;
		if(isValidLocation(new Location(r + 1, c + 1)))
			locs[n++] = new Location(r + 1, c + 1);
		
		if(isValidLocation(new Location(r + 1, c)))
			locs[n++] = new Location(r + 1, c);
		
		if(isValidLocation(new Location(r + 1, c - 1)))
			locs[n++] = new Location(r + 1, c - 1);
		
		if(isValidLocation(new Location(r, c - 1)))
			locs[n++] = new Location(r, c - 1);
		
		if(isValidLocation(new Location(r - 1, c - 1)))
			locs[n++] = new Location(r - 1, c - 1);
		
		if(isValidLocation(new Location(r - 1, c)))
			locs[n++] = new Location(r - 1, c);
		
		if(isValidLocation(new Location(r - 1, c + 1)))
			locs[n++] = new Location(r - 1, c + 1);
		
		if(isValidLocation(new Location(r, c + 1)))
			locs[n++] = new Location(r, c + 1);
		
		return Arrays.copyOf(locs, n);
	}
	
	public void clearPieces()
	{
		occupied.clear();
		repaint();
	}
	
	public void clearHighlights()
	{
		hilited.clear();
		repaint();
	}
	
	/**
	 * Shrinks w by h to whole cells plus the closing line. Square 4x3 grid with 410x250: cell =
	 * min(102, 83) = 83, giving 333x250; non-square gives 409x250. Returns null for non-positive
	 * input.
	 */
	public Dimension getPreferredDimension(int w, int h)
	{
		if(w <= 0 || h <= 0)
			return null;
		
		
		if(isSquareGrid)
		{
			int cell = Math.min(w / xcells, h / ycells);
			w = cell * xcells;
			h = cell * ycells;
		}
		
		return new Dimension((w / xcells) * xcells + 1, (h / ycells) * ycells + 1);
	}
}
