/*
 * Base panel for a game shown as one tab of a GameDisplay, holding the tab's name, tooltip
 * description and icon. GameDisplay.addGame reads these to build the tab and then calls
 * setDisplay. After that, each setter pushes its change to the tab through updateTab; before that,
 * the setters only change the fields.
 */
package game;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public abstract class Game extends JPanel
{
	private String        name, desc;
	private Icon          icon;
	private GameDisplay  pane;

	public Game(String gameName, String gameDesc)
	{
		if (gameName == null) gameName = this.getClass().getSimpleName();
		name = gameName;
		desc = gameDesc;
		
		// The icon is a GIF beside the runtime class on the classpath: class a.b.Snake looks for
		// a/b/Snake.gif. If none is found, the icon stays null.
		String imageFilename = getClass().getName().replace('.', '/') + ".gif";
		URL url = getClass().getClassLoader().getResource(imageFilename);
		if (url == null) return;
		icon = new ImageIcon(url);
	}
	
	public Game(String name) {this(name, null);}
	public Game() {this(null);}

	void setDisplay(GameDisplay parent)
	{
		pane = parent;
	}
	
	public GameDisplay getDisplay() 
	{
		return pane;
	}
	
	public String getName() { return name; }
	public void setName(String newName) 
	{
		name = newName;
		if (pane != null) pane.updateTab(this);
	}
	public String getDescription() { return desc; }
	public void setDescription(String newDesc) 
	{
		desc = newDesc;
		if (pane != null) pane.updateTab(this);
	}
	public Icon getIcon() { return icon; }
	public void setIcon(Icon ico) 
	{
		icon = ico;
		if (pane != null) pane.updateTab(this);
	}
}
