package game;

import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

public class GameDisplay extends JFrame
{
	JTabbedPane jtp;
	
	// Creates a new JFrame with defaults and adds jtp to it
	public GameDisplay(String title, Rectangle bounds)
	{
		super(title);
		setBounds(bounds);
		// Closing this frame disposes only this window and leaves the program running.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		jtp = new JTabbedPane();
		jtp.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		this.add(jtp);
	}
	
	public void addGame(Game game)
	{
		// Add to end of list
		jtp.insertTab(game.getName(), game.getIcon(), game, game.getDescription(), jtp.getTabCount());
		// A newly added game always becomes the selected tab.
		jtp.setSelectedIndex(jtp.getTabCount() - 1);
		game.setDisplay(this);
	}
	
	public void addInformationTab(Information abt, Game whatAbout)
	{
		String title   = abt.getTitle();
		int    idx     = jtp.indexOfComponent(whatAbout) + 1;

		// If the game given exists and therefore idx != 0, the index is that of the component given,
		// plus one to place it immediately to the right of that component; otherwise append at the end
		if (idx == 0) idx = jtp.getTabCount();

		// Without a heading the tab falls back to "About", and the same text is used as the
		// tooltip.
		if(title == null) title = "About";
		jtp.insertTab(title, null, abt, title, idx);
		// The close button does nothing until this display is set.
		abt.setGameDisplay(this);
		jtp.setSelectedIndex(idx);
		// The panel reselects this game when closed; null means no tab is reselected.
		abt.setGame(whatAbout);
	}
	public void addInformationTab(Information abt)
	{
		addInformationTab(abt, null);
	}
	
	public void removeGame(Game game)
	{
		int x = jtp.indexOfComponent(game);
		// We were passed a game that doesn't exist
		if (x == -1) return;
		// The game keeps its display reference, but later setters change nothing because updateTab
		// no longer finds it.
		jtp.removeTabAt(x);
	}
	
	// Set title, tooltip, and icon all to match the ones in the given game, assuming it existed in the first place
	public void updateTab(Game game)
	{
		int x = jtp.indexOfComponent(game);
		if (x == -1) return;
		
		jtp.setTitleAt(x, game.getName());
		jtp.setToolTipTextAt(x, game.getDescription());
		jtp.setIconAt(x, game.getIcon());
	}
	
	public JTabbedPane getTabbedPane()
	{
		return jtp;
	}
}
