/*
 * Runs a three-page how-to-play screen. It pages forward and back by showing one page layer and
 * hiding another, and each page's menu has its touch handling switched on or off with it, so only
 * the visible page takes taps. The constructor passes the plist name to the inherited cache, and
 * onExit hands the plist and png names to two framework singletons. Every button handler plays the
 * click sound, and closing or finishing returns to the menu scene.
 */
package org.pelvilia.game.monstertruck.layers;

import org.cocos2d.layers.CCLayer;
import org.pelvilia.game.monstertruck.manager.GameFlow;
import org.pelvilia.game.monstertruck.manager.SoundManager;

public class HplayLayer extends CacheLayer{
    
    private org.cocos2d.d.a howToPlayLayerMenu;
    private CCLayer howToPlayLayer;
    private org.cocos2d.d.a howToPlayLayerSecondMenu;
    private CCLayer howToPlaySecondLayer;
    private org.cocos2d.d.a howToPlayLayerThreeMenu;
    private CCLayer howToPlayThreeLayer;

    
    public HplayLayer(){
        cache.a("herohowplay.plist");
    }
    
    /**
     * Each page helper skips any layer or menu field that was never assigned, so calling it for a
     * missing page does nothing.
     */
    private void setFirstLayerShown(boolean shown)
    {
        if(howToPlayLayer != null)
            howToPlayLayer.setVisible(shown);
        if(howToPlayLayerMenu != null)
            howToPlayLayerMenu.setIsTouchEnabled(shown);
    }
    
    private void setSecondLayerShown(boolean shown)
    {
        if (howToPlayLayerSecondMenu != null)
        {
            howToPlayLayerSecondMenu.setIsTouchEnabled(shown);
        }
        if (howToPlaySecondLayer != null)
        {
            howToPlaySecondLayer.setVisible(shown);
        }
    }
    
    private void setThirdLayerShown(boolean shown)
    {
        if (howToPlayThreeLayer != null)
        {
            howToPlayThreeLayer.setVisible(shown);
        }
        if (howToPlayLayerThreeMenu != null)
        {
            howToPlayLayerThreeMenu.setIsTouchEnabled(shown);
        }
    }
    
    /**
     * Leaves for the menu scene without changing which page is visible, and plays the click sound
     * after the scene switch.
     */
    public void ccsHplayCloseButton(Object sender){
        
        GameFlow.getInstance().switchScene(GameFlow.SCENE_MENU);
        SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
    }
    
    /**
     * Page one to page two: the second page is shown before the first is hidden.
     */
    public void ccsHplayNextButtom(Object sender)
    {
        setSecondLayerShown(true);
        setFirstLayerShown(false);
        SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
    }
    
    public void ccsHplaySecondMenuNextButton(Object sender)
    {
        setSecondLayerShown(false);
        setThirdLayerShown(true);
        SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
    }
    
    /**
     * Goes back from page two to page one, the reverse of the forward step.
     */
    public void ccsHplaySecondMenuPreviowsButton(Object sender)
    {
        setSecondLayerShown(false);
        setFirstLayerShown(true);
        SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
    }
    
    /**
     * Hides page three before switching to the menu scene.
     */
    public void ccsHplayThreeMenuDoneButton(Object sender)
    {
        setThirdLayerShown(false);
        GameFlow.getInstance().switchScene(GameFlow.SCENE_MENU);
        SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
    }
    
    public void ccsHplayThreeMenuPreviowsButton(Object sender)
    {
        setThirdLayerShown(false);
        setSecondLayerShown(true);
        SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
    }
    
    
    /**
     * super.onExit runs first, then the same plist name given to the cache in the constructor,
     * plus the png name, is handed to the framework singletons.
     */
    @Override
    public void onExit(){
        super.onExit();
        org.cocos2d.e.k.a().b("herohowplay.plist");
        org.cocos2d.e.m.a().b("herohowplay.png");
    }
    
}
