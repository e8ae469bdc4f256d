/*
 * Runs the main menu. The constructor passes the menu plist to the inherited cache and starts the
 * menu music with an extra true argument, so music starts each time this layer is built. Each
 * button handler plays the click sound and then either switches scene (how-to-play, options, or
 * the land scene) or starts an Android intent. Intents use the object returned by
 * org.cocos2d.e.c.e().b(), and each intent step is skipped when that call returns null. onExit
 * gives the plist and png names back to the framework singletons.
 */
package org.pelvilia.game.monstertruck.layers;

import android.content.Intent;
import android.net.Uri;

import org.pelvilia.game.monstertruck.manager.GameFlow;
import org.pelvilia.game.monstertruck.manager.SoundManager;
import org.pelvilia.game.monstertruck.common.AppConfig;

public class MMenuLayer extends CacheLayer
{
    
    public MMenuLayer()
    {
        cache.a("heromenu.plist");
        
        SoundManager.getInstance().playSound(SoundManager.SOUND_MENUMUSIC, true);
    }
    
    public void ccshowToPlay(Object sender)
    {
    
        GameFlow.getInstance().switchScene(GameFlow.SCENE_HOWTOPLAY);
        SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
    }
    
    /**
     * Opens AppConfig.MORE_GAMES_URL with ACTION_VIEW, and the click sound plays even when nothing
     * is started.
     */
    public void ccsmoregame(Object sender)
    {
    
        SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
        
        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(AppConfig.MORE_GAMES_URL));
        if (org.cocos2d.e.c.e().b() != null)
        {   
            org.cocos2d.e.c.e().b().startActivity(intent);
    
        }
    }
    
    public void ccsoptions(Object sender)
    {
    
        SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
        
        GameFlow.getInstance().switchScene(GameFlow.SCENE_OPTION);
    }
    
    /**
     * Play and practice both switch to SCENE_LAND and do the same thing.
     */
    public void ccsplay(Object sender)
    {
        SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
        GameFlow.getInstance().switchScene(GameFlow.SCENE_LAND);
    }
    
    public void ccspractice(Object sender)
    {
        SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
        GameFlow.getInstance().switchScene(GameFlow.SCENE_LAND);
    }
    
    /**
     * The click sound plays even when the null check skips the prompt.
     */
    public void ccsrateing(Object sender)
    {
    
        SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
        
        if (org.cocos2d.e.c.e().b() != null)
        {
            // RatePromptTask is posted to the activity's UI thread instead of being run on the
            // thread that delivers this callback.
            org.cocos2d.e.c.e().b().runOnUiThread(new RatePromptTask(this));
        }
    }
    
    /**
     * Sends a fixed subject and body as plain text through a chooser, titled with the getTitle()
     * result of the same object that starts it.
     */
    public void ccsshare(Object sender)
    {
    
        SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
        if (org.cocos2d.e.c.e().b() != null)
        {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "MotoHero");
            String smsBody = " Hello, I found a charming game \"Monster Truck\", It is very funny and interesting. You can install it on android market link  \"https://market.android.com/details?id=com.example.app\"";
            intent.putExtra(Intent.EXTRA_TEXT, smsBody);
            org.cocos2d.e.c.e().b().startActivity(Intent.createChooser(intent, org.cocos2d.e.c.e().b().getTitle()));
        }
    }
    
    /**
     * Gives back the plist named in the constructor and its png, after super.onExit.
     */
    @Override
    public void onExit()
    {
        super.onExit();
        org.cocos2d.e.k.a().b("heromenu.plist");
        org.cocos2d.e.m.a().b("heromenu.png");
    }
}
