/*
 * Builds the main menu scene: a background cut from menu_final.png, a cocos2d menu whose button
 * images are other regions of that same sheet, and seven requios that move inside a walled
 * rectangle in the jbox2d world. getLayer sets the world scale and gravity, then runs initMenu and
 * initRequios; reinitLayer clears every child and rebuilds through getLayer. Only the push button
 * starts visible, and pressing it reveals the others. Touches go to every requio. Play queues the
 * first two requios in a shared static list, resets the world and fades to the game layer's scene.
 */
package com.belmerel.requio_billar.layers;

import android.app.Dialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.gi.libraryutility.main.ActivityUtility;
import com.belmerel.genericlibrary.constants.Constants;
import com.belmerel.genericlibrary.constants.CoordinaterScaler;
import com.belmerel.genericlibrary.jbox2d.WorldMine;
import com.belmerel.genericlibrary.layers.CCColorLayerFather;
import com.belmerel.genericlibrary.main.MainActivityCocos2DGeneric;
import com.belmerel.requio_billar.managers.DebugManager;
import com.belmerel.requio_billar.managers.GameManager;
import com.belmerel.requio_billar.objects.Ball;
import com.belmerel.requio_billar.objects.menu.RequiosDelMenu;

import java.util.ArrayList;
import java.util.List;

import com.belmerel.requio_billar.main.R;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;
import org.jbox2d.common.Vec2;

public class MenuLayer extends CCColorLayerFather
{

    /**
     * y1 and y2 are the top pixel rows in menu_final.png of the icon strip and the play image, and
     * width1 is the side of each square icon. Icon k sits at x = width1*k, so with 50: info on 0,
     * info off 50, sound on 100, sound off 150, bluetooth 200 and 250, push 300, open feint 350.
     */
    int y1=310;
    int y2=370;
    int width1=50;


    int prueba=0;

    CCMenuItemSprite buttonPush;
    CCMenuItemSprite buttonInfo;
    CCMenuItemSprite buttonSound;
    CCMenuItemSprite buttonPlay;
    CCMenuItemSprite buttonBluetooth;
    CCMenuItemSprite buttonOpenFeint;

    /**
     * Holds every button except buttonPush, so the visibility loops can hide or show them together
     * while push is handled on its own.
     */
    List<CCMenuItemSprite> menus;

    /**
     * Stays null until initRequios runs, which is why ccTouchesBegan tests for null.
     */
    List<RequiosDelMenu> requios;

    /*****************************************************************************/
    public MenuLayer(ccColor4B colorBackground,boolean isTouchEnabled,boolean isAccelerometerEnabled)
    {
        super(colorBackground, isTouchEnabled, isAccelerometerEnabled);
    }






    /*****************************************************************************/
    @Override
    public void initObjects()
    {}

    @Override
    protected void reinitLayer()
    {
        // Children are removed with cleanup first so that getLayer, which adds the background,
        // menu and requios again, does not stack a second copy over the first.
        removeAllChildren(true);

        getLayer();
    }

    @Override
    protected CCColorLayer getLayer()
    {
        // The pixels-to-metres ratio grows with the window width against a 480 baseline. A
        // 960-wide window doubles Constants.PTM_RATIO, so bodies keep the same on-screen
        // proportions. Gravity is 2 along negative y.
        WorldMine.setPTMRatio(Constants.PTM_RATIO* MainActivityCocos2DGeneric.getWindowsWidth()/480.0f);
        WorldMine.initGravity(0, -2.0f);

        //Añadir el fondo
        CCSprite background = CCSprite.sprite("menu_final.png",
                CGRect.make(0, 0, 512, 305));
        // The 512x305 background region is scaled to the window with factor 1.0 and centred.
        CoordinaterScaler.scaleMultiwindow(1.0f, background);
        background.setPosition(
                MainActivityCocos2DGeneric.getWindowsWidth()/2.0f,
                MainActivityCocos2DGeneric.getWindowsHeigth()/2.0f);
        this.addChild(background, 0);

        //Añadir los botones
            //Iniciar los menuitems
            initMenu();
        // An exception from initRequios is logged and swallowed, so the layer is still returned
        // with its menu. Because the list is created first, requios may then hold fewer than seven
        // entries.
        try
        {
            //Iniciar los wachos
            initRequios();
        }
        catch (Exception e)
        {
            Log.e("MenuLayer", "***Tengo que ver el porqu\u00e9 de que el body sea nulo***");
            e.printStackTrace();
        }

        DebugManager.getNativeHeapSize("MenuLayer.getLayer()");


        return this;
    }

    private void freeMemory()
    {

    }

    /*****************************************************************************/

    @Override
    public boolean ccTouchesBegan(MotionEvent event)
    {

        // Every requio receives the event; the loop does not stop at the first one. The touch is
        // reported as handled whether or not requios exist.
        if(requios!=null)
        {
            for(RequiosDelMenu r:requios)
            {
                r.onClick(event);
            }
            return true;
        }

        return true;
    }

    @Override
    public boolean ccTouchesMoved(MotionEvent event)
    {



        // Moves and ends are not consumed here.
        return false;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event)
    {

        return false;
    }

    @Override
    public void ccAccelerometerChanged(float accelX, float accelY, float accelZ)
    {}


    /*
        Inicializa los wachos
     */
    private void initRequios()
    {
        // A fresh list is made on each call, so a rebuild through reinitLayer does not keep the
        // old requios.
        requios=new ArrayList<RequiosDelMenu>();

        CGSize winSize=CCDirector.sharedDirector().winSize();
        // The play area derives from the window. For 480x320: x=200, y=80, width=150, height≈91.4.
        // The hole lands at about (266.7, 133.3), inside that rectangle.
        float r_x=winSize.getWidth()/2.4f;
        float r_y=winSize.getHeight()/4.0f;
        float r_width=winSize.getWidth()/3.2f;
        float r_heigth=winSize.getHeight()/3.5f;
        CGRect rectInside=CGRect.make(r_x,r_y,r_width,r_heigth);
        CGPoint posHole=CGPoint.ccp(winSize.getWidth()/1.8f,winSize.getHeight()/2.4f);

        //Crear la banda alrededor
        createRectInside(rectInside);

        RequiosDelMenu r;

        // Seven requios, each given index i; only the first two start ready to play.
        for(int i=0;i<7;i++)
        {
            // Since i stays below 7, i%7 passes i unchanged, giving indexes 0 to 6.
            r= new RequiosDelMenu(rectInside,posHole,i%7);
            if(i<=1)
            {
                r.setState(RequiosDelMenu.STATE_PREPARE_FOR_PLAY);
            }
            requios.add(r);
            // Requios are drawn at the ball z-order, above the background at 0 and below the menu
            // at 100.
            this.addChild(r, Ball.getZIndex());
        }




    }

    /**
     * Crear el rectanglo invisible que no pueden traspasar los requios
     * @param rectInside CGRect con coordenadas World
     */
    private void createRectInside(CGRect rectInside)
    {
        // Four bars of thickness ancho (20) are placed just outside each side of rectInside. Top
        // starts at (minX, maxY) and left at (minX-20, minY). Bottom starts at (minX, minY-20) and
        // right at (maxX, minY). Each bar spans the full width or height of that side. No body is
        // given for the corner squares.
        Vec2 position;
        //Crear la banda alrededor
        int ancho=20;

        //Cara superior
        position=new Vec2(
                CGRect.minX(rectInside),
                CGRect.maxY(rectInside));
        WorldMine.getRect(
                position,
                rectInside.size.getWidth(),
                ancho,
                null);

        //Cara izquierda
        position=new Vec2(
                CGRect.minX(rectInside)-ancho,
                CGRect.minY(rectInside));
        WorldMine.getRect(
                position,
                ancho,
                rectInside.size.getHeight(),
                null);

        //Cara inferior
        position=new Vec2(
                CGRect.minX(rectInside),
                CGRect.minY(rectInside)-ancho);
        WorldMine.getRect(
                position,
                rectInside.size.getWidth(),
                ancho,
                null);

        //Cara derecha
        position=new Vec2(
                CGRect.maxX(rectInside),
                CGRect.minY(rectInside));
        WorldMine.getRect(
                position,
                ancho,
                rectInside.size.getHeight(),
                null);

    }


    /**
     * Coger los bitmaps de los diferentes botones
     */
    private void initMenu()
    {
        //create the bitmap's rect
        CGRect rectBitmapPush=CGRect.make(width1*6, y1, width1,width1);
        // buttonPush uses column 6 as its normal image and the info-off sprite as its second
        // image.
        CCSprite ccspritePushOn = CCSprite.sprite("menu_final.png", rectBitmapPush);

        CGRect rectBitmapInfoOn=CGRect.make(0, y1, width1,width1);
        CCSprite ccspriteInfoOn = CCSprite.sprite("menu_final.png", rectBitmapInfoOn);

        CGRect rectBitmapInfoOff=CGRect.make(width1, y1, width1,width1);
        CCSprite ccspriteInfoOff = CCSprite.sprite("menu_final.png", rectBitmapInfoOff);

        CGRect rectBitmapSoundOn=CGRect.make(width1*2, y1, width1,width1);
        CCSprite ccspriteSoundOn = CCSprite.sprite("menu_final.png", rectBitmapSoundOn);

        CGRect rectBitmapSoundOff=CGRect.make(width1*3, y1, width1,width1);
        CCSprite ccspriteSoundOff = CCSprite.sprite("menu_final.png", rectBitmapSoundOff);

        CGRect rectBitmapBluetoothOn=CGRect.make(width1*4, y1, width1,width1);
        CCSprite ccspriteBluetoothOn = CCSprite.sprite("menu_final.png", rectBitmapBluetoothOn);

        CGRect rectBitmapBluetoothOff=CGRect.make(width1*5, y1, width1,width1);
        CCSprite ccspriteBluetoothOff = CCSprite.sprite("menu_final.png", rectBitmapBluetoothOff);

        // The play image is a 100x115 region starting at row y2, twice as wide as an icon.
        CGRect rectBitmapPlay=CGRect.make(0,y2,width1*2,width1*2.3f);
        CCSprite ccspritePlay = CCSprite.sprite("menu_final.png", rectBitmapPlay);

        CGRect rectBitmapOpenFeint=CGRect.make(width1*7, y1, width1,width1);
        CCSprite ccspriteOpenFeint = CCSprite.sprite("menu_final.png", rectBitmapOpenFeint);


        //Inicializar la lista
        menus=new ArrayList<CCMenuItemSprite>();

        //Crear los buttons
        buttonPush=CCMenuItemImage.item(
                ccspritePushOn,
                ccspriteInfoOff,
                this, "buttonPush"); //on push

        // Each item stores this as target and the method name as a string. The menu calls the
        // public method with that name and an Object argument on tap, so renaming a handler below
        // breaks its button.
        buttonInfo=CCMenuItemImage.item(
                ccspriteInfoOn,
                ccspriteInfoOff,
                this, "buttonInfo"); //on push

        buttonSound=CCMenuItemImage.item(
                ccspriteSoundOn,
                ccspriteSoundOff,
                this, "buttonSound"); //on push

        buttonPlay=CCMenuItemImage.item(
                ccspritePlay,
                ccspritePlay,
                this, "buttonPlay"); //on push

        buttonBluetooth=CCMenuItemImage.item(
                ccspriteBluetoothOn,
                ccspriteBluetoothOff,
                this, "buttonBluetooth"); //on push

        buttonOpenFeint=CCMenuItemImage.item(
                ccspriteOpenFeint,
                ccspriteOpenFeint,
                this, "buttonOpenFeint"); //on push

        // buttonPush is left out on purpose so the hide loop below keeps it visible as the only
        // starting button.
        menus.add( buttonInfo);
        menus.add(buttonSound);
        menus.add(buttonPlay);
        menus.add(buttonBluetooth);
        menus.add(buttonOpenFeint);

        //Obtener el tamaño de la ventana
        CGSize s = CCDirector.sharedDirector().winSize();

        //Crear el menu
        CCMenu menu = CCMenu.menu(this.buttonPush,buttonInfo, buttonSound,buttonPlay,buttonBluetooth,buttonOpenFeint);

        //Posicionar el menu
        menu.setPosition(0, 0);

        // Base scale factor for the small icons; play uses twice this (0.3).
        float depen=0.15f;

        //Escalado y posicionado individual
        CoordinaterScaler.scaleMultiwindow(depen, buttonPush);
        // The margins (10 and 15) and half the size are all multiplied by the scale, placing push
        // near the top-left. For a 50-wide item at scale 0.5: x = (10+25)*0.5 = 17.5.
        float x=(10+buttonPush.getContentSize().getWidth()/2)*buttonPush.getScaleX(),
                y=s.height-(15+ buttonPush.getContentSize().height/2)*buttonPush.getScaleY();

        buttonPush.setPosition(x,y);
        // Info takes the same spot as push, so it appears where push was once push hides itself.
        buttonInfo.setPosition(x, y);

        CoordinaterScaler.scaleMultiwindow(depen, buttonInfo);

        // Sound sits one unscaled content height below push and is scaled after it is placed.
        buttonSound.setPosition(x,y- buttonSound.getContentSize().height);
        CoordinaterScaler.scaleMultiwindow(depen, buttonSound);

        // Play is shifted right by sound's scaled width and centred vertically. Its own 0.3 scale
        // is applied after positioning.
        buttonPlay.setPosition(
                x+ buttonSound.getContentSize().width*buttonSound.getScaleX(),
                s.getHeight()/2);
        CoordinaterScaler.scaleMultiwindow(depen*2, buttonPlay);

        // Bluetooth is offset by its unscaled width, on push's row.
        buttonBluetooth.setPosition(
                x+ buttonBluetooth.getContentSize().width,
                y
        );
        CoordinaterScaler.scaleMultiwindow(depen, buttonBluetooth);

        // Open feint goes near the right edge, with a negative y of twice its height, below the
        // bottom of the window.
        buttonOpenFeint.setPosition(
                s.getWidth()- buttonOpenFeint.getContentSize().getWidth()*2,
                -buttonOpenFeint.getContentSize().getHeight()*2);
        CoordinaterScaler.scaleMultiwindow(depen, buttonOpenFeint);

        //Visiblidad
        for(CCMenuItemSprite b:menus)
        {b.setVisible(false);}


        // z-order 100 keeps the menu above the background and the requios.
        this.addChild(menu, 100);
    }


    /**
     * Send when we push the main button
     *
     * @param time
     */



    public void buttonPush(float time)
    {
        // Only logs. The menu item calls the Object overload below.
        Log.d("tag", "Push time " + time);
    }

    public void buttonPush(Object sender)
    {
        Log.d("tag", "Push");

        CGSize s = CCDirector.sharedDirector().winSize();

        //Ocultar el botón pues ya se verá otra gráfica
        buttonPush.setVisible(false);

        //Visibilidad
        for(CCMenuItemSprite b:menus)
        {b.setVisible(true);}
        // After the loop shows all of menus, bluetooth and sound are hidden again. That leaves
        // info, play and open feint visible.
        buttonBluetooth.setVisible(false);

        //Mandar y esconder el botón de arriba
        buttonSound.setVisible(false);


        // Sound glides over 1 second to y equal to its content height, keeping its x, while
        // hidden.
        CCAction actionMove = CCMoveTo.action(1.0f, CGPoint.ccp(
                buttonSound.getPosition().x,
                buttonSound.getContentSize().getHeight() )
        );
        buttonSound.runAction(actionMove);

        //Aparecer el play
        CCAction actionAlpha=CCFadeIn.action(2.0f);
        // Play was made visible by the loop above and fades in over 2 seconds.
        buttonPlay.runAction(actionAlpha);


    }

    public void buttonInfo(Object sender)
    {
        Log.d("tag", "Button info");
        // Dialog creation is wrapped in a Runnable for ActivityUtility.postRunnable instead of
        // running directly in the menu callback.
        ActivityUtility.postRunnable(new Runnable()
        {
            public void run() {
                Dialog dialog =new Dialog(ActivityUtility.getActivityActual(),
                        android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.setContentView(R.layout.info);




                // Scales the dialog frame from 0 to full size around its centre over 500 ms.
                Animation goOutAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                goOutAnimation.setDuration(500);
                dialog.findViewById(R.id.FrameLayoutDialog).startAnimation(goOutAnimation);


                dialog.show();
            }
        });



    }

    /**
     * Kept even when empty because the menu item calls it by name.
     */
    public void buttonSound(Object sender)
    {
    }

    public void buttonBluetooth(Object sender)
    {
    }


    public void buttonPlay(Object sender)
    {
        // With zero players set, the first two requios are marked ready to play and queued in the
        // shared static list for the game scene to pick up.
        if(GameManager.getGamePlayersNumber()==0)
        {
            // Requios 0 and 1 get the ready state again, then go into the shared static list that
            // the game scene reads.
            requios.get(0).setState(RequiosDelMenu.STATE_PREPARE_FOR_PLAY);
            requios.get(1).setState(RequiosDelMenu.STATE_PREPARE_FOR_PLAY);

            RequiosDelMenu.requiosDelMenuPrepareForPlay.add(requios.get(0));
            RequiosDelMenu.requiosDelMenuPrepareForPlay.add(requios.get(1));
        }

        // The menu's nodes are removed before leaving the scene.
        removeAllChildren(true);
        freeMemory();

        GameLayer gameLayer=GameLayer.getInstance();
        // The world is reset after the GameLayer instance is fetched but before its scene is
        // built.
        WorldMine.resetWorld();
        CCScene s=gameLayer.getScene();
        // The game scene replaces the menu with a one-second fade.
        CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(1f, s));

    }



    /**
     * Empty handler still required by the open feint item's name-based callback.
     */
    public void buttonOpenFeint(Object sender)
    {

    }








}
