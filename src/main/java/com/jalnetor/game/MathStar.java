/*
 * Runs a 60-second arithmetic quiz. newStructure picks an operation and two numbers, stores the
 * answer in iRes and fills iOptions with the results under all four signs, made distinct and
 * shuffled. render advances the clock, draws the header, the sum and four round answer buttons,
 * and latches a touch into icButton. On release, it scores the chosen option against iRes and
 * shows a tick or cross for 20 frames before the next sum. When time runs out, the score goes to
 * Score; the back arrow, B or BACK go to Icons.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

/**
 * Game screen where a sum, difference, product or quotient is shown with its operator sign, and
 * the player taps the button of its result among the results of the same numbers under the other
 * signs. Layout is written in a virtual 720 x 1200 space and scaled to the real screen.
 */
public class MathStar implements Screen {

	final JalneTorGame game;

	Preferences preferences;
	/**
	 * 0 means sounds play; an absent preference reads as 0.
	 */
	int iSound;

	float xRes, yRes, xScale, yScale, scrScale;
  /**
   * icButton codes: 0 none, 1 to 4 the answer buttons from left to right, 11 back arrow, 12 start.
   * iRight and iWrong are 0 when idle and otherwise count feedback frames.
   */
  int icButton, iTime, iScore, iRight, iWrong, iType, iNum1, iNum2, iRes, index, index2, tmpValue;
  /**
   * The four button values; exactly one equals iRes, because only the other entries are changed
   * and each is kept unlike the answer and every other entry.
   */
  int[] iOptions;
  float timer;
  float width, height, imScale, y2, x1, y1, x2, fontShift;
  Vector3 touchPos;
  Texture textureButtons, textureOperations, textureStart, textureWrong;
  TextureRegion arrowImage, clockImage, heartImage, rightImage, wrongImage, startImage, tmpImage;
  /**
   * Entry i is drawn for iType i, so the sheet order must follow sum, difference, product,
   * quotient.
   */
  Array<TextureRegion> operationImages;
  OrthographicCamera camera;
  Color colorBackground, colorButtons, colorWhite;
  GlyphLayout text;
  Sound success, error;
  boolean start=false, end=false;

//---------------- loading assets and initializing main variables ------------  
  public MathStar(final JalneTorGame gam) {

    game = gam; 
    preferences = Gdx.app.getPreferences("com.fample.myData");
	 	iSound = preferences.getInteger("sound");
    xRes = Gdx.graphics.getWidth();
    yRes = Gdx.graphics.getHeight();
    xScale = xRes / 720f;
    yScale = yRes / 1200f;
    scrScale = xRes/yRes/0.6f;
    if (scrScale >1.4f) {scrScale = 1.4f;}

// initialize main variables
    icButton=0;
    iScore=0;
    iRight=0;
    iWrong=0;
    colorBackground = new Color( 1f, 0.5f, 0f, 1f);
    colorButtons = new Color( 1f, 0.14f, 0.26f, 1f);
    colorWhite = new Color( 1f, 1f, 1f, 1f);
    iTime = 60;
    timer=0;
    iOptions = new int[4];
    text = new GlyphLayout();
    // Called before any texture loads; it only sets numbers, so it needs no assets.
    newStructure();

// ######## getting input from Keyboard #############
    Gdx.input.setCatchBackKey(true);

// ######## touch position #############
    touchPos = new Vector3();

// ######## loading images and sounds #############
    error = Gdx.audio.newSound(Gdx.files.internal("data/error.wav"));
    success = Gdx.audio.newSound(Gdx.files.internal("data/success1.mp3"));

    textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
    textureButtons.setFilter(TextureFilter.Linear, TextureFilter.Linear);
    textureWrong = new Texture(Gdx.files.internal("data/wrong.png"));
    textureWrong.setFilter(TextureFilter.Linear, TextureFilter.Linear);


    arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);
    clockImage = new TextureRegion(textureButtons, 0, 200, 194, 194);
    heartImage = new TextureRegion(textureButtons, 242, 0, 218, 200);
    // This tick region is 248 high, and the same height is used where it is drawn.
    rightImage = new TextureRegion(textureWrong, 0, 0, 256, 248);
    wrongImage = new TextureRegion(textureWrong, 0, 310, 256, 260);

    textureOperations = new Texture(Gdx.files.internal("data/operations.png"));
    textureOperations.setFilter(TextureFilter.Linear, TextureFilter.Linear);
    textureStart = new Texture(Gdx.files.internal("data/start2.png"));
    textureStart.setFilter(TextureFilter.Linear, TextureFilter.Linear);

    startImage = new TextureRegion(textureStart, 0, 0, 512, 512);

    // Four 250 x 256 cells, read left to right from one row of the sheet.
    operationImages = new Array<TextureRegion>();
    tmpImage = new TextureRegion(textureOperations, 0, 0, 250, 256);
    operationImages.add(tmpImage);
    tmpImage = new TextureRegion(textureOperations, 250, 0, 250, 256);
    operationImages.add(tmpImage);
    tmpImage = new TextureRegion(textureOperations, 500, 0, 250, 256);
    operationImages.add(tmpImage);
    tmpImage = new TextureRegion(textureOperations, 750, 0, 250, 256);
    operationImages.add(tmpImage);

// ######## orthographic camera #############
    camera = new OrthographicCamera();
    camera.setToOrtho(false, xRes, yRes);
  }
//-----------------  new structure of calculus ----------------
  public void newStructure() {
    // iType picks the sign, in the order of the images in operationImages.
    iType = MathUtils.random(0,3);
    // Result ranges: a sum is 2 to 98, a difference 0 to 98 because iNum2 never exceeds iNum1, and
    // a product 1 to 180.
    if (iType == 0) {
      iNum1 = MathUtils.random(1,49);
      iNum2 = MathUtils.random(1,49);
      iRes = iNum1 + iNum2;
    } else
    if (iType == 1){
      iNum1 = MathUtils.random(1,99);
      iNum2 = MathUtils.random(1, iNum1);
      iRes = iNum1 - iNum2;
    } else
    if (iType == 2){
      iNum1 = MathUtils.random(1,20);
      iNum2 = MathUtils.random(1,9);
      iRes = iNum1 * iNum2;
    } else
    if (iType == 3){
      // Built backwards from the quotient so the division is exact: iNum1 = iRes * iNum2, at most
      // 100.
      iNum2 = MathUtils.random(1,10);
      iRes = MathUtils.random(1,10);
      iNum1 = iRes * iNum2;
    }
    // The buttons offer the results of the same numbers under + - x /. A quotient that is not
    // whole is cut to a near whole number, and a trap that repeats the result or an earlier trap
    // is raised until it is new.
    iOptions[0] = iNum1 + iNum2;
    iOptions[1] = iNum1 - iNum2;
    iOptions[2] = iNum1 * iNum2;
    // Integer division truncates, so for 7 and 2 the / option is 3; this entry is the answer only
    // when iType is 3.
    iOptions[3] = iNum1 / iNum2;
    for (index=0; index<4; index++) {
      if (index != iType) {
        for (index2=0; index2<4; index2++) {
          // Each non-answer entry is checked against earlier entries and the answer entry; on a
          // clash it grows by 1 to 3, and index2 = -1 restarts the scan at 0. For 2 + 2 the
          // options are 4, 0, 4, 1; entry 2 clashes with entry 0 and becomes, say, 6, which
          // differs from 4, 0 and 1. The answer entry itself is never changed.
          if ((index2 != index) && ((index2 < index) || (index2 == iType)) && (iOptions[index2] == iOptions[index])) {
            iOptions[index] = iOptions[index] + MathUtils.random(1,3);
            index2 = -1;
          }
        }
      }
    }
    // Shuffled so the place of the result does not tell the sign.
    for (index=3; index>0; index--) {
      // Fisher-Yates shuffle: each position from the last down swaps with a random position from 0
      // up to itself, inclusive.
      index2 = MathUtils.random(0, index);
      tmpValue = iOptions[index];
      iOptions[index] = iOptions[index2];
      iOptions[index2] = tmpValue;
    }
  }
//-------------- calling another slides or exiting from application ----------
//################  updating images and sprites and information #############
  @Override
  public void render(float delta) {

// -------------------------- time ------------------------------------
    if (start) {
      timer = timer + Gdx.graphics.getDeltaTime();
      if (timer > 1) {
        // Subtracting 1 rather than resetting to 0 keeps the fraction past one second, so each
        // tick lasts one second.
        timer = timer - 1;
        iTime = iTime -1;
        if (iTime < 1) {iTime = 0; end=true;}
      }
    }
    Gdx.gl.glClearColor(1, 1, 1, 1);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    camera.update();
    game.batch.setProjectionMatrix(camera.combined);

//  -------------------------- draw rectangles --------------------------- -
    game.triangulos.setProjectionMatrix(camera.combined);
    game.triangulos.begin(ShapeType.Filled);
/// draw top menu in orange
    width = 720f;
    height = 100f;
    x1 = 0f;
    // The top bar is centred on 1100 with height 100*scrScale; the bottom bar below spans 0 to 250
    // and is not scaled by scrScale.
    y1 = 1100f - height * scrScale / 2;
    game.triangulos.setColor(colorBackground);
    game.triangulos.rect(x1*xScale,y1*yScale,width * xScale, height * yScale * scrScale);
    
/// draw bottom menu in orange
    width = 720f;
    height = 250f;
    x1 = 0f;
    y1 = 0f;
    game.triangulos.setColor(colorBackground);
    game.triangulos.rect(x1*xScale,y1*yScale,width * xScale, height * yScale);

/// draw four buttons in pink
    width = 70f;
    game.triangulos.setColor(colorButtons);
    for (index=0; index<4; index++) {
      // Button centres are at x 120, 280, 440 and 600, y 125; the held button turns magenta, and
      // the colour is reset for the next one.
      x1 = 120f + 160f * index;
      y1 = 125f;
      if (icButton == index+1) {game.triangulos.setColor(1f, 0f, 1f, 1f);}
      // The radius is 70 units scaled by xScale; the hit test below uses a 140-unit square around
      // the same centre.
      game.triangulos.circle(x1 * xScale, y1 * yScale, width * xScale);
      game.triangulos.setColor(colorButtons);
    }

    game.triangulos.setColor(colorWhite);

//------------------ end shape drawing ---------------------------
    game.triangulos.end();
//////// ---- SpriteBatch begins ----
    game.batch.begin();

//------------------ drawing images and texts -----------------
/// arrow
    imScale = 0.3f;
    x1 = 50f;
    y1 = 1100f;
    width = 234f;
    height = 170f;
    game.batch.draw(arrowImage,x1*xScale-width*imScale*xScale/2,y1*yScale-height*imScale*scrScale*yScale/2,0,0,width * imScale*xScale,height * imScale *scrScale*yScale,1f, 1f, 0f);

/// clock
    imScale = 0.4f;
    x1 = 200f;
    y1 = 1100f;
    width = 194f;
    height = 194f;
    game.batch.draw(clockImage,x1*xScale-width*imScale*xScale/2,y1*yScale-height*imScale*scrScale*yScale/2,0,0,width * imScale*xScale,height * imScale *scrScale*yScale,1f, 1f, 0f);

// time
    fontShift = 35f;
    x1 = 260f;
    y1 = 1100f;
    game.font.getData().setScale( 1.4f*xScale, 1.4f*yScale*scrScale);
    game.font.setColor(1f,1f,1f,1f);
    game.font.draw(game.batch,""+iTime, x1*xScale,(y1+fontShift*scrScale)*yScale);

/// heart
    imScale = 0.33f;
    x1 = 520f;
    y1 = 1100f;
    width = 218f;
    height = 200f;
    game.batch.draw(heartImage,x1*xScale-width*imScale*xScale/2,y1*yScale-height*imScale*scrScale*yScale/2,0,0,width * imScale*xScale,height * imScale * scrScale*yScale,1f, 1f, 0f);

// score
    fontShift = 33f;
    x1 = 580f;
    y1 = 1100f;
    game.font.getData().setScale( 1.4f*xScale, 1.4f*yScale*scrScale);
    game.font.setColor(1f,1f,1f,1f);
    game.font.draw(game.batch,""+iScore, x1*xScale,(y1+fontShift*scrScale)*yScale);




//------------- Number and exercise

    if (start) {
      // Black for the sum; white is restored before the feedback and the button numbers.
      game.font.setColor(0f,0f,0f,1f);

      fontShift = 40f;
      // Single-digit numbers move right so they sit closer to the operator sign.
      if (iNum1<10) {x1 = 80f;} else {x1 = 50f;}
      y1 = 700f;
// ----------------- number1
      game.font.getData().setScale( 1.7f*xScale, 1.7f*yScale*scrScale);
      game.font.draw(game.batch,""+iNum1, x1*xScale,(y1+fontShift*scrScale)*yScale);

/// operator sign
      imScale = 0.33f;
      x1 = 250f;
      y1 = 700f;
      width = 250f;
      height = 256f;
      game.batch.draw(operationImages.get(iType),x1*xScale-width*imScale*xScale/2,y1*yScale-height*imScale*scrScale*yScale/2,0,0,width * imScale*xScale,height * imScale * scrScale*yScale,1f, 1f, 0f);


// ---------------------- number2 and result
      fontShift = 40f;
      x1 = 330f;
      y1 = 700f;
      game.font.getData().setScale( 1.7f*xScale, 1.7f*yScale*scrScale);
      game.font.draw(game.batch,iNum2 + " = ?", x1*xScale,(y1+fontShift*scrScale)*yScale);

      game.font.setColor(1f,1f,1f,1f);

      // Feedback counts only while start is true, and after 20 frames newStructure replaces the
      // sum and the options.
      if (iRight>0) {
        iRight = iRight + 1;
        if (iRight >20) {iRight = 0; newStructure();}
        // Resets the batch tint to white so the image keeps its own colours.
        game.batch.setColor( 1f, 1f, 1f, 1f);
        
//   right answer image
        imScale = 0.8f;
        x1 = 360f;
        y1 = 650f;
        width = 256f;
        height = 248f;
        game.batch.draw(rightImage,x1*xScale-width*imScale*xScale/2,y1*yScale-height*imScale*scrScale*yScale/2,0,0,width * imScale*xScale,height * imScale * scrScale*yScale,1f, 1f, 0f);
      }

      if (iWrong>0) {
        iWrong = iWrong + 1;
        if (iWrong >20) {iWrong = 0; newStructure();}
        game.batch.setColor( 1f, 1f, 1f, 1f);
        
//   wrong answer image
        imScale = 0.8f;
        x1 = 360f;
        y1 = 650f;
        width = 256f;
        height = 260f;
        game.batch.draw(wrongImage,x1*xScale-width*imScale*xScale/2,y1*yScale-height*imScale*scrScale*yScale/2,0,0,width * imScale*xScale,height * imScale * scrScale*yScale,1f, 1f, 0f);
      }

    }


    if (start) {
      for (index=0; index<4; index++) {
// number centred in its button
        fontShift = 20f;
        x1 = 120f + 160f * index;
        y1 = 125f;
        game.font.getData().setScale( 0.8f*xScale, 0.8f*yScale*scrScale);
        // Box 140 units wide, centred on the button with no wrapping; for index 2, x1 is 440 and
        // the box runs from 370 to 510.
        text.setText(game.font, ""+iOptions[index], colorWhite, 140f*xScale, Align.center, false);
        game.font.draw(game.batch, text, (x1-70f)*xScale, (y1+fontShift*scrScale)*yScale);
      }
    }



// start sprite
    if (!start) {
      imScale = 0.6f;
      x1 = 360f;
      y1 = 650f;
      width = 512f;
      height = 512f;
      game.batch.draw(startImage,x1*xScale-width*imScale*xScale/2,y1*yScale-height*imScale*scrScale*yScale/2,0,0,width * imScale*xScale,height * imScale * scrScale*yScale,1f, 1f, 0f);
    }

//-----------------finishing SpriteBatch ------------------
    game.batch.end();


//  --------------------------- Controlling screen input -------------------------------------
    if (Gdx.input.isTouched()) {
      touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0f);
      camera.unproject(touchPos);
      // unproject gives camera pixels with y up; dividing by the scales gives the virtual units
      // the hit boxes use.
      touchPos.x = touchPos.x/xScale;
      touchPos.y = touchPos.y/yScale;

///// preliminar selection for icon

/// back button
      imScale = 0.3f;  
      width = 234f;
      height = 170f;
      x1 = 50f-width*imScale/2;
      y1 = 1100f-height*imScale*scrScale/2;
      x2 = x1+width*imScale;
      y2 = y1+height*imScale*scrScale;
      // The arrow hit box is 50 ± 35.1 by 1100 ± 25.5*scrScale, from the drawn size 234 x 170
      // times 0.3.
      if ((touchPos.x> x1) && (touchPos.x< x2) && (touchPos.y> y1) && (touchPos.y< y2)) {icButton=11;}

      if (start) {
// four buttons options
        width = 70f;
        height = 70f;
        for (index=0; index<4; index++) {
          x1 = 120f + 160f * index - width;
          y1 = 125f - width;
          x2 = x1 + width * 2f;
          y2 = y1 + height * 2f;
          // Answer buttons latch only while no feedback is shown, so presses during the 20
          // feedback frames are ignored.
          if ((iWrong==0) && (iRight==0)) {
          if ((touchPos.x> x1) && (touchPos.x< x2) && (touchPos.y> y1) && (touchPos.y< y2)) {icButton=index+1;};
          }
        }
      }
      if (!start) {
/// start button
      imScale = 0.6f;  
      width = 512f;
      height = 512f;
      x1 = 360f-width*imScale/2;
      y1 = 650f-height*imScale*scrScale/2;
      x2 = x1+width*imScale;
      y2 = y1+height*imScale*scrScale;
      // The start box is 512 * 0.6 = 307.2 units wide around 360, from 206.4 to 513.6.
      if ((touchPos.x> x1) && (touchPos.x< x2) && (touchPos.y> y1) && (touchPos.y< y2)) {icButton=12;}
      }
    }
    else {

      // Returns so nothing later in this frame uses the disposed assets.
      if (icButton==11) {dispose(); game.setScreen(new Icons(game)); return;};
      if (icButton==12) {start=true;};


      if ((icButton>0) && (icButton<5)) {
        // The button's option is iOptions[icButton - 1]; a right answer adds 1, and a wrong one
        // subtracts 1 but never goes below 0.
        if (iOptions[icButton-1] == iRes) {
          iScore=iScore+1; 
          if (iSound == 0) {success.play();} 
          iRight=1;
        } else {
          if (iSound == 0) {error.play();} 
          iWrong = 1; iScore=iScore-1; if(iScore<0){iScore=0;}
        }
      };


      // Cleared on every release frame, whether or not a button was latched.
      icButton=0;
    }
//////////////////// ----------------

// ######## controlling Keyboard #############
    if (Gdx.input.isKeyPressed(Keys.B)) {
      dispose(); 
      game.setScreen(new Icons(game));
      return;
    }
    if (Gdx.input.isKeyPressed(Keys.BACK)) {
      dispose(); 
      game.setScreen(new Icons(game));
      return;
    }
// ------------------- showing the score screen ------------------------
    if (end) {
      dispose(); 
      // The final score goes to the score screen together with 4.
      game.setScreen(new Score(game, iScore, 4));
    }
  }
  @Override
  public void resize(int width, int height) {
  }
  @Override
  public void show() {
  }
  @Override
  public void hide() {
  }
  @Override
  public void pause() {
  }
  @Override
  public void resume() {
  }
  /**
   * Frees the textures and sounds created in the constructor; the batch, font and shape renderer
   * belong to game.
   */
  @Override
  public void dispose() {
// ------------------- dispose all assets -----------------
    textureButtons.dispose();
    textureOperations.dispose();
    textureStart.dispose();
    textureWrong.dispose();
    error.dispose();
    success.dispose();
  }
}
