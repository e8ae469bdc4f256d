/*
 * Runs the options screen as three panels on one layer: the main panel with sound and music
 * sliders, a tilt-control choice panel, and a set-center panel whose slider follows accelerometer
 * readings. The constructor passes the plist to the inherited cache, loads the saved control type
 * from PrefsManager under "motor_conftrol", and prepares the accelerometer and a
 * TiltSensorListener given this layer. The listener is registered only while the set-center panel
 * is shown and is unregistered again in onExit. Touches on the main panel move a slider knob and
 * store the volume (0 to 1) and the knob x in PrefsManager, and onEnter restores the knobs from
 * those saved x values.
 */
package org.pelvilia.game.monstertruck.layers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.pelvilia.game.monstertruck.manager.GameFlow;
import org.pelvilia.game.monstertruck.manager.PrefsManager;
import org.pelvilia.game.monstertruck.manager.SoundManager;

public class OptionLayer extends CacheLayer{
    
    float tiltY = 0;
    float sliderY = 0;
    private CCLayer optionLayer;
    private CCLayer optionTiltControlsLayer;
    private CCLayer optionSetCenterLayer;
    private org.cocos2d.e.i chooseTiltControl_1;
    private org.cocos2d.e.i chooseTiltControl_2;
    private org.cocos2d.e.i chooseTiltControl_3;
    /**
     * Holds 0, 1 or 2, matching the values stored by the ACCELEROMETER, ANALOG and DIGITAL choice
     * handlers; showSelectedTiltChoice reads it to decide which choice marker to show.
     */
    private int control_type;

    private org.cocos2d.e.i slider;
    private Sensor sensor;
    private SensorManager sensorMgr;
    
    private SensorEventListener sensorListener;
    private org.cocos2d.d.a optionLayerFirstMenu;
    private org.cocos2d.d.a optionLayerSecondMenu;
    private org.cocos2d.e.i soundScrollbar;
    private org.cocos2d.e.i musicScrollbar;
    private org.cocos2d.e.i soundScrollbarBg;
    private org.cocos2d.e.i musicScrollbarBg;
    private org.cocos2d.d.a optionSetCenterMenu;
    /**
     * Centre point for setSliderValue, which reads it without a null check;
     * ccsoptionCalibrateButton captures it before the listener is registered.
     */
    private org.cocos2d.j.e sliderPoint;
    
    public OptionLayer(){
        cache.a("herooption.plist");
        
        loadControlType();
        initSensor();
    }
    
    /**
     * Every touch is tested against both bars; sector 1 is sound and sector 2 is music.
     */
    private void updateScrollbars(org.cocos2d.j.e touchLocation){
        dragScrollbarIfTouched(touchLocation, soundScrollbar, soundScrollbarBg, 1);
        dragScrollbarIfTouched(touchLocation, musicScrollbar, musicScrollbarBg, 2);
    }
    
    /**
     * Treats the background position as the centre of its scaled box, and the bounds are strict.
     * Example: background at x 400, width 200, scaleX 1 gives an open range of 300 to 500. The
     * knob moves only in x and keeps its own y.
     */
    private void dragScrollbarIfTouched(org.cocos2d.j.e touchLocation, org.cocos2d.e.i slider, org.cocos2d.e.i sliderBg, int sector){
        org.cocos2d.j.e sliderPos = slider.getPosition();
        org.cocos2d.j.g sliderBgCs = sliderBg.getContentSize();
        org.cocos2d.j.e sliderBgPos = sliderBg.getPosition();
        
        float sliderBgMinX = sliderBgPos.a - sliderBg.getScaleX() * sliderBgCs.a / 2;
        float sliderBgMaxX = sliderBgPos.a + sliderBg.getScaleX() * sliderBgCs.a / 2;
        float sliderBgMinY = sliderBgPos.b - sliderBg.getScaleY() * sliderBgCs.b / 2;
        float sliderBgMaxY = sliderBgPos.b + sliderBg.getScaleY() * sliderBgCs.b / 2;
        float touchLocX = touchLocation.a;
        float touchLocY = touchLocation.b;
        
        if(sliderBgMinX < touchLocX && sliderBgMaxX > touchLocX && sliderBgMinY < touchLocY && sliderBgMaxY > touchLocY){
            slider.setPosition(touchLocation.a, sliderPos.b);
            updateScrollbarValue(touchLocation, sliderBg, sector);
        }
    }
    
    /**
     * Both branches compute the touch x minus the background's left edge. Example: background x
     * 400, half width 100, touch 450 gives value 150 and scale 150/200 = 0.75.
     */
    private void updateScrollbarValue(org.cocos2d.j.e touchLocation, org.cocos2d.e.i sliderBg, int sector){
        org.cocos2d.j.g sliderBgCs = sliderBg.getContentSize();
        org.cocos2d.j.e sliderBgPos = sliderBg.getPosition();
        float sliderBgHalfWidth = sliderBgCs.a * sliderBg.getScaleX() / 2;
        float sliderPos = touchLocation.a;
        float value = 0;
        
        if(sliderPos > sliderBgPos.a)
            value = sliderPos - sliderBgPos.a + sliderBgHalfWidth;
        else
            value = sliderBgHalfWidth - (sliderBgPos.a - sliderPos);
        
        float scale = value / (sliderBgHalfWidth * 2);
        // Anything under 10% snaps to zero, so a touch near the left edge mutes. Example: touch at
        // 305 gives 5/200 = 0.025, which becomes 0; the later clamp keeps the result in 0 to 1.
        if(scale < 0.1)
            scale = 0;
        if(scale < 0) scale = 0;
        else
            if(scale > 1) scale = 1;
        
        // The raw touch x is saved with the volume so setOptionLayerShown can put the knob back
        // where it was.
        if(sector == 1){
            PrefsManager.getInstance().put("soundVolume", scale);
            PrefsManager.getInstance().put("soundBarX", sliderPos);
            SoundManager.getInstance().setEffectVolume(scale);
        }
        else
            if(sector == 2)
            {
                PrefsManager.getInstance().put("musicVolume", scale);
                PrefsManager.getInstance().put("musicBarX", sliderPos);
                SoundManager.getInstance().setMusicVolume(scale);
            }
            else
                if(sector == 3)
                {
                    PrefsManager.getInstance().put("sensitivity", scale);
                    PrefsManager.getInstance().put("sensitivityBarX", sliderPos);
                }
    }
    
    /**
     * When showing, each knob's x is restored from prefs, falling back to its current x, and the
     * value is cast to Float. This step has no null check, so both scrollbars must be assigned.
     * Layer touch is toggled only when optionLayer exists.
     */
    private void setOptionLayerShown(boolean shown){
        if(shown){
            org.cocos2d.j.e soundBarPos = soundScrollbar.getPosition();
            org.cocos2d.j.e musicBarPos = musicScrollbar.getPosition();
            soundScrollbar.setPosition((Float) PrefsManager.getInstance().get("soundBarX", soundBarPos.a), soundBarPos.b);
            musicScrollbar.setPosition((Float) PrefsManager.getInstance().get("musicBarX", musicBarPos.a), musicBarPos.b);
        }
        if(optionLayer != null){
            optionLayer.setVisible(shown);
            setIsTouchEnabled(shown);
        }
        if(optionLayerFirstMenu != null)
            optionLayerFirstMenu.setIsTouchEnabled(shown);
    }
    
    /**
     * Runs from the constructor, so org.cocos2d.e.c.e().b() must be non-null by then; registration
     * is left to setSetCenterShown.
     */
    private void initSensor(){
        sensorMgr = (SensorManager) org.cocos2d.e.c.e().b().getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorListener = new TiltSensorListener(this);
    }
    
    /**
     * showSelectedTiltChoice runs on hide as well as show, and it only turns a marker on, never
     * off.
     */
    private void setTiltControlsShown(boolean shown){
        if(optionTiltControlsLayer != null)
            optionTiltControlsLayer.setVisible(shown);
        if(optionLayerSecondMenu != null)
            optionLayerSecondMenu.setIsTouchEnabled(shown);
        showSelectedTiltChoice();
    }
    
    /**
     * The saved value is cast to Integer, and 0 is used when nothing is saved, the same value the
     * ACCELEROMETER choice stores.
     */
    private void loadControlType(){
       this.setControlType((Integer) PrefsManager.getInstance().get("motor_conftrol", 0));
    }
    
    /**
     * The listener is registered at SENSOR_DELAY_GAME only while this panel is shown and is
     * unregistered when it is hidden.
     */
    private void setSetCenterShown(boolean shown){
        if(shown)
            sensorMgr.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
        else
            sensorMgr.unregisterListener(sensorListener);
        if(optionSetCenterLayer != null)
            optionSetCenterLayer.setVisible(shown);
        if(optionSetCenterMenu != null)
            optionSetCenterMenu.setIsTouchEnabled(shown);
    }
    
    /**
     * A control type outside 0 to 2 shows no marker.
     */
    private void showSelectedTiltChoice(){
        switch(getControlType()){
        case 0 :
            chooseTiltControl_1.setVisible(true);
            break;
        case 1 :
            chooseTiltControl_2.setVisible(true);
            break;
        case 2 :
            chooseTiltControl_3.setVisible(true);
            break;
        default :
            break;
        }
    }

    public int getControlType(){
        return control_type;
    }

    
    /**
     * Scales accel/10, capped at 1, to at most 85 units (170/2) either side of sliderPoint,
     * keeping the sign of accel. Example: accel -5 gives factor 0.5 and x = centre - 42.5; accel
     * 15 caps at centre + 85.
     */
    public void setSliderValue(float accel){
        float sliderMinX = sliderPoint.a;
        float factor = Math.abs(accel / 10);

        if(factor > 1)
            factor = 1;
        float sliderX = 0;
        if(accel < 0)
            sliderX = sliderMinX - (factor * 170/2);
        else
            sliderX = sliderMinX + (factor * 170/2);

        slider.setPosition(sliderX , sliderPoint.b);
    }
    
    public void setControlType(int control_type){
        this.control_type = control_type;
    }
    
    /**
     * Touches are handled only while the main panel is visible, and optionLayer is read without a
     * null check. The touch is converted through the framework call before hit testing, and the
     * event is always reported as handled.
     */
    @Override
    public boolean ccTouchesBegan(MotionEvent event){

        if(optionLayer.getVisible()){
            org.cocos2d.j.e touchLocation = org.cocos2d.j.e.a(event.getX(), event.getY());
            touchLocation = org.cocos2d.e.c.e().a(touchLocation);
            updateScrollbars(touchLocation);
        }
        
        return true;
    }
    
    /**
     * Each choice handler shows one marker and saves the choice straight to prefs; the
     * control_type field keeps the value loaded in the constructor.
     */
    public void ccschooseTiltControlACCELEROMETER(Object sender){
        chooseTiltControl_1.setVisible(true);
        chooseTiltControl_2.setVisible(false);
        chooseTiltControl_3.setVisible(false);
        PrefsManager.getInstance().put("motor_conftrol", 0);
    }
    
    public void ccschooseTiltControlANALOG(Object sender){
        chooseTiltControl_1.setVisible(false);
        chooseTiltControl_2.setVisible(true);
        chooseTiltControl_3.setVisible(false);
        PrefsManager.getInstance().put("motor_conftrol", 1);
    }
    
    public void ccschooseTiltControlCloseButton(Object sender){
        SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
        GameFlow.getInstance().switchScene(GameFlow.SCENE_MENU);
    }
    
    public void ccschooseTiltControlDIGITAL(Object sender){
        chooseTiltControl_1.setVisible(false);
        chooseTiltControl_2.setVisible(false);
        chooseTiltControl_3.setVisible(true);
        PrefsManager.getInstance().put("motor_conftrol", 2);
    }
    
    /**
     * The knob's current position is captured as the centre before the panel is shown, because
     * setSliderValue offsets from it.
     */
    public void ccsoptionCalibrateButton(Object sender){
        SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
        sliderPoint = slider.getPosition();
        setOptionLayerShown(false);
        setSetCenterShown(true);
    }
    
    /**
     * Swaps the main panel for the tilt-choice panel.
     */
    public void ccsoptionContinuesButton(Object sender){
        setOptionLayerShown(false);
        setTiltControlsShown(true);
        SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
    }
    
    public void ccsoptionLayerFirstCloseButton(Object sender){
        GameFlow.getInstance().switchScene(GameFlow.SCENE_MENU);
        SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
    }
    
    /**
     * Returns to the main panel (restoring the knobs) and unregisters the sensor listener.
     */
    public void ccsoptionSetCenterCloseButton(Object sender){
        SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
        setOptionLayerShown(true);
        setSetCenterShown(false);
    }
    
    /**
     * Goes to the menu without hiding this panel; the listener is unregistered by onExit.
     */
    public void ccsoptionSetCenterDoneButton(Object sender){
        SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
        GameFlow.getInstance().switchScene(GameFlow.SCENE_MENU);
    }
    
    /**
     * Touch is enabled before setOptionLayerShown, which may toggle it again when optionLayer
     * exists.
     */
    @Override
    public void onEnter(){
        super.onEnter();
        setIsTouchEnabled(true);
        setOptionLayerShown(true);
    }
    
    /**
     * Unregisters the listener in case the scene is left while the set-center panel is showing,
     * then gives back the plist and png names.
     */
    @Override
    public void onExit(){
        super.onExit();
        sensorMgr.unregisterListener(sensorListener);
        org.cocos2d.e.k.a().b("herooption.plist");
        org.cocos2d.e.m.a().b("herooption.png");
        
    }
}
