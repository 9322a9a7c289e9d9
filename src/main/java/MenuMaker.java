/*
 * Builds a menu bar with a File menu (New submenu, Screenshot, Exit) and a Help menu, and handles
 * the items itself. Each item registers this object as its listener, and actionPerformed tells
 * them apart by comparing the event source with the stored fields. New games and the About tab
 * come from Main's package-private factories and are added to the owning GameDisplay.
 */
import game.GameDisplay;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * MenuMaker
 *
 * Create the JMenuBar
 */
class MenuMaker extends JMenuBar implements ActionListener {
    /**
     * Main GUI
     */
    GameDisplay owner;
    
    /**
     * Program Menu
     */
    JMenu file;
    JMenu newGame;
    JMenuItem game;
    JSeparator gamesep;
    JMenuItem mines;
    JMenuItem check;
    JMenuItem scrShot;
    JSeparator space;
    JMenuItem exit;
    
    /**
     * Help Menu
     */
    JMenu help;
    JMenuItem about;
    
    public MenuMaker(GameDisplay owner) {
        
        // This window receives the new game and information tabs, and Exit disposes it.
        this.owner = owner;
        
        file = new JMenu("File");
        file.setMnemonic(KeyEvent.VK_F);
        
        newGame = new JMenu("New");
        newGame.setMnemonic(KeyEvent.VK_N);
        game = new JMenuItem("Game...");
        game.setEnabled(false);
        game.addActionListener(this);
        newGame.add(game);
        gamesep = new JSeparator();
        newGame.add(gamesep);
        mines = new JMenuItem("Minesweeper");
        mines.addActionListener(this);
        newGame.add(mines);
        check = new JMenuItem("Checkers");
        check.addActionListener(this);
        newGame.add(check);
        file.add(newGame);
        
        scrShot = new JMenuItem("Screenshot");
        scrShot.addActionListener(this);
        scrShot.setEnabled(false);
        file.add(scrShot);
        
        space = new JSeparator();
        file.add(space);
        
        exit = new JMenuItem("Exit");
        exit.setMnemonic(KeyEvent.VK_X);
        exit.addActionListener(this);
        file.add(exit);
        
        add(file);
        
        help = new JMenu("Help");
        help.setMnemonic(KeyEvent.VK_H);
        
        about = new JMenuItem("About");
        about.setMnemonic(KeyEvent.VK_A);
        about.addActionListener(this);
        help.add(about);
        add(help);
    }

    /**
     * actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        
        Object src = ae.getSource();
        if (src == null)
            return;
        
        // Sources are compared by reference, which is why each item is kept in its own field.
        if (src == game) {
            
        
        } else if (src == mines) {
            
            // Each click adds a separate new tab, and it has the default 15 by 15 size with 25
            // mines because no arguments are passed.
            owner.addGame(Main.createMinesweeper());
        
        } else if (src == check) {
            
            owner.addGame(Main.createCheckers());
        
        } else if (src == scrShot) {
            
        
        } else if (src == exit) {
            // Exit disposes the window rather than calling System.exit.
            owner.dispose();
        
        } else if (src == about) {
            
            // Each click builds a new About tab from the same text that the about option prints.
            owner.addInformationTab(Main.createAbout());
            
        }
        
    }

}
