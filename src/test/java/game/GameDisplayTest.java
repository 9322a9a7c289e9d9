/*
 * Tests GameDisplay's tab bookkeeping with two games. A game's setters update its own tab's title,
 * tooltip and icon. Information tabs are placed beside their game or appended as "About".
 * TintFilter's pixel mapping is checked at its two extremes: no tint, and mid grey.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;

import org.junit.After;
import org.junit.Test;

public class GameDisplayTest
{
	private GameDisplay disp  = new GameDisplay("Test", new Rectangle(0, 0, 400, 300));
	private JTabbedPane tabs  = disp.getTabbedPane();
	/**
	 * Empty anonymous subclasses give two distinct Game instances with no behaviour of their own.
	 */
	private Game        first = new Game("First") {}, second = new Game("Second") {};
	
	@After
	public void dispose()
	{
		disp.dispose();
	}
	
	@Test
	public void gameSettersRefreshItsTabAndRemoveGameDropsIt()
	{
		disp.addGame(first);
		disp.addGame(second);
		// Adding a game selects its tab.
		assertSame(second, tabs.getSelectedComponent());
		Icon icon = new ImageIcon(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB));
		first.setName("Renamed");
		first.setDescription("Tip");
		first.setIcon(icon);
		assertEquals("Renamed", tabs.getTitleAt(0));
		assertEquals("Tip", tabs.getToolTipTextAt(0));
		assertSame(icon, tabs.getIconAt(0));
		disp.removeGame(first);
		assertEquals(1, tabs.getTabCount());
		assertSame(second, tabs.getComponentAt(0));
	}
	
	@Test
	public void informationTabSitsBesideItsGameAndCloseReselectsIt()
	{
		disp.addGame(first);
		disp.addGame(second);
		Information info = new Information("Notes", "text", true);
		disp.addInformationTab(info, first);
		// Index 1 puts the notes directly after first and before second.
		assertEquals(1, tabs.indexOfComponent(info));
		assertSame(info, tabs.getSelectedComponent());
		info.setText("changed");
		assertEquals("changed", info.getText());
		UiHelp.button(info, "Close").doClick();
		assertEquals(-1, tabs.indexOfComponent(info));
		// Closing reselects the game the tab was attached to.
		assertSame(first, tabs.getSelectedComponent());
	}
	
	@Test
	public void untitledInformationIsAppendedAsAboutAndTakesATitleLater()
	{
		disp.addGame(first);
		disp.addGame(second);
		Information info = new Information("text");
		disp.addInformationTab(info);
		// A one-argument Information has no title, so it is appended after both games at index 2
		// and labelled "About".
		assertEquals("About", tabs.getTitleAt(2));
		info.setTitle("Heading");
		assertEquals("Heading", info.getTitle());
		info.setTitle(null);
		assertEquals(null, info.getTitle());
	}
	
	@Test
	public void tintFilterLeavesPixelsWithoutTintAndFullyTintsMidGrey()
	{
		// Without a tint the pixel comes back unchanged, alpha included.
		assertEquals(0x80123456, new TintFilter(null).filterRGB(0, 0, 0x80123456));
		// 0x7f808080 has alpha 0x7f and red, green and blue all 0x80.
		int out = new TintFilter(Color.blue).filterRGB(0, 0, 0x7f808080);
		// Mid grey keeps its own alpha and takes the tint's colour.
		assertEquals(0x7f, out >>> 24);
		// Shifting by 8 and masking 0xffff isolates the red and green bytes, which must both be
		// zero.
		assertEquals(0, (out >> 8) & 0xffff);
		// Blue must be 255, give or take 1 for rounding.
		assertEquals(255, out & 0xff, 1);
	}
}
