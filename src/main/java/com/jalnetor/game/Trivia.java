/*
 * Runs a timed trivia round on a 720 by 1200 design grid scaled to the real screen. The
 * constructor loads a comma-separated question file, sounds and textures, and newStructure picks
 * an unused question and shuffles its four answers onto four buttons. Each render frame advances
 * the countdown once started, draws the bars, ovals, texts and flash images, records which box a
 * finger is over and acts on release. Answers must be tapped in their file order to gain a point,
 * and a wrong tap costs one. Leaving by the back arrow, the B or back key, or the end of time
 * disposes this screen's resources before the next screen is set.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;

/**
 * All state lives in fields shared by the constructor, newStructure, ovalo and render; the scratch
 * fields at the end are rewritten before each use.
 */
public class Trivia implements Screen 
{
	/**
	 * start turns true when the start image is released and enables the countdown, the answer bar
	 * and answer input; end is set once the countdown reaches zero and makes render open the score
	 * screen.
	 */
	boolean			start = false,
					end = false;
	final JalneTorGame game;
	Preferences		preferences;
	/**
	 * Read from the "sound" preference; the error and success sounds play only when it is 0, which
	 * is also what getInteger returns for a missing key.
	 */
	int				iSound;
	/**
	 * Design-to-screen factors; every design x is multiplied by xScale and every design y by
	 * yScale, and design heights also by scrScale.
	 */
	float			xRes, yRes, xScale, yScale, scrScale;
	/**
	 * Raw lines of the question file, indexed by line number in newStructure and in iUsed.
	 */
	String			lines[];
	/**
	 * iOrder maps button slot to answer index 0 to 3, numQues counts questions drawn since the
	 * used flags were last cleared, and numValid counts lines with exactly six fields.
	 */
	int				iOrder[], numQues, numValid;
	/**
	 * Correct answers tapped so far for the current question, joined together and shown
	 * mid-screen.
	 */
	String			answered;
	/**
	 * iSeq is the index 0 to 3 of the next answer expected; iUsed flags lines already asked;
	 * icButton holds the box code under the finger: 1 to 4 answers, 11 back arrow, 12 start, 0
	 * none.
	 */
	int				iSeq, iUsed[], index, icButton, icButton2, iScore;
	OrthographicCamera  camera;
	GlyphLayout		text;
	Color			colorBackground, colorButtons, colorBlue, colorPurple, colorWhite;
	/**
	 * Seconds left in the round, shown beside the clock.
	 */
	int				iTime;
	/**
	 * Fraction of a second gathered since the last countdown step.
	 */
	float			timer;
	/**
	 * Frame counters for the success and wrong flash images; 0 means not shown.
	 */
	int				iRight, iWrong;
	Vector3			touchPos;
	Sound			error, success;
    Texture			textureButtons, textureSuccess, textureWrong;
    TextureRegion	arrowImage, clockImage, heartImage, rightImage, wrongImage;
    Texture 		textureStart;
    TextureRegion 	startImage;
    /**
     * Loop state for newStructure: slot is first the found flag and then the permutation position;
     * duplicate marks a repeated draw.
     */
    int				slot, duplicate;
    /**
     * Fields of the current question: 0 is the question text and 2 to 5 are the answers in the
     * order they must be tapped.
     */
    String[]        question;
    /**
     * Scratch values in design units, overwritten before each shape, image, text or hit box; ovalo
     * also overwrites posX, posY, width and height.
     */
    float           width, height, posX, posY, rightEdge, topEdge, imScale, fontShift;


    public Trivia(final  JalneTorGame gam) 
    {
        game = gam;
        preferences = Gdx.app.getPreferences("com.fample.myData");
        iSound = preferences.getInteger("sound");

        xRes = Gdx.graphics.getWidth();
 	    yRes = Gdx.graphics.getHeight();
 		// 720 x 1200 pixels - xy ratio = 0.6
 		xScale = xRes/720f;
 		yScale = yRes/1200f;
 		// Uncapped, yScale times scrScale equals xRes/720, which is xScale, so heights and widths
 		// scale alike. Example: 1080 by 1800 gives xScale 1.5, yScale 1.5, scrScale 1; a landscape
 		// 1920 by 1080 gives about 2.96, cut to 1.4, and then heights scale less than widths.
 		scrScale = xRes/yRes/0.6f;
 		if (scrScale > 1.4f) scrScale = 1.4f;

        FileHandle file;
        file = Gdx.files.internal("data/trivia-fun.csv");
        // The file is split on carriage returns only; numValid then counts lines whose comma split
        // yields exactly six fields, the only lines newStructure will accept.
        lines = file.readString().split("\r");
        for (index=0; index < lines.length; index++) if (lines[index].split(",").length == 6) numValid++;

        iOrder = new int[4];
        numQues = 0;
        answered = "";
        iSeq = 0;
        iUsed = new int[1000];
        // The flags must be clear before newStructure picks the first question on the next line.
        for (index=0; index < 1000; index++) iUsed[index] = 0;
        // Picks the first question now so render can draw its answers as soon as start is set.
        newStructure();
        icButton = 0;
        icButton2 = -1;
        iScore =0;
        text = new GlyphLayout();
      	colorBackground = new Color(0, 0, 0.8f, 1f);
      	colorButtons = new Color(1, 0.3f, 0.3f, 1f);
      	colorBlue = new Color(0, 0.4f, 1, 1f);
      	colorPurple = new Color(0.5f, 0, 1, 1f);
      	colorWhite = new Color(1, 1, 1, 1f);
        iTime = 120;
      	timer = 0;
        iRight = 0;
      	iWrong = 0;
      	// Keeps the Android back key from closing the app so render can catch it and return to the
      	// Icons screen.
      	Gdx.input.setCatchBackKey(true);
 		touchPos = new Vector3();

 		error = Gdx.audio.newSound(Gdx.files.internal("data/error.wav"));
 		success = Gdx.audio.newSound(Gdx.files.internal("data/success1.mp3"));

 		textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
 		textureButtons.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

 		textureSuccess = new Texture(Gdx.files.internal("data/success.png"));
 		textureSuccess.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

 		textureWrong = new Texture(Gdx.files.internal("data/wrong.png"));
 		textureWrong.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

 		// Sub-images cut from the sheets by pixel rectangle; the same sizes are used as width and
 		// height in render when they are drawn and hit-tested.
 		arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170); // 234x170
 		clockImage = new TextureRegion(textureButtons, 0, 200, 194, 194); // 194x194
 		heartImage = new TextureRegion(textureButtons, 242, 0, 218, 200); // 218x200
 		rightImage = new TextureRegion(textureWrong, 0, 0, 256, 248); // 256x248
 		wrongImage = new TextureRegion(textureWrong, 0, 310, 256, 260); // 256x260


 		textureStart = new Texture(Gdx.files.internal("data/start2.png"));
 		textureStart.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
 		startImage = new TextureRegion(textureStart, 0, 0, 512, 512); // 512x512 square

 		// The camera spans the real pixels with y up, so render scales design coordinates itself
 		// and divides unprojected touches by the same factors.
 		camera = new OrthographicCamera();
 		camera.setToOrtho(false, xRes, yRes);
     }

    /**
     * Counts one more question, clears the used flags when due, picks a random unused six-field
     * line and shuffles its answer order into iOrder. Called from the constructor and from render
     * when the success flash ends.
     */
    public void newStructure()
    {
        numQues++;
        // Once every question but one has been counted, all used flags are cleared so the pick
        // loop below can always find a free line. Only lines that split into six fields count as
        // questions, so the reset waits for numValid of them, not for every line of the file.
        if (numQues == numValid-1)
        {
            numQues = 0;
            for (index=0; index < 1000; index++) iUsed[index] = 0;
        }
        // pick an unused line that has a question, a second field and four answers
        slot = 0;
        while (slot == 0)
        {
            // Random line numbers are drawn until one is both unused and has six fields; other
            // lines are drawn again and skipped.
            index = MathUtils.random(0, lines.length - 1);
            question = lines[index].split(",");
            if (iUsed[index] == 0 && question.length == 6)
            {
                slot = 1;
                iUsed[index] = 1;
            }
        }

        // random permutation of the four answers
        slot = 0;
        // Rejection sampling: each slot draws 0 to 3 until it differs from every earlier slot.
        // Example: draws 2, 2, 0, 3, 3, 1 give iOrder {2, 0, 3, 1}, so button 1 shows question[4]
        // and button 2 shows question[2], the first answer to tap.
        while(slot < 4)
        {
            iOrder[slot] = MathUtils.random(0, 3);
            duplicate = 0;
            for (index = 0; index < slot; index++)
            {
                if (iOrder[slot] == iOrder[index])
                    duplicate = 1;
            }
            if (duplicate == 0)
                slot++;
        }
    }

    /**
     * Centred on (xPos, yPos) in design units, with end circles of radius heightOval/2. With
     * iFilled 0 a background-coloured copy 5 units smaller is painted over it to leave an outline.
     * It must run between a filled ShapeRenderer begin and end.
     */
    public void ovalo(float xPos, float yPos, float widthOval, float heightOval, Color color, int iFilled)
    {
        // draw a horizontal oval as two circles joined by a rectangle
        float   radiusOval, thickness;

        thickness = 5;
        /*************** LEFT PART *****************************/
        posX = xPos - widthOval/2 + heightOval/2;
        posY = yPos;
        radiusOval = heightOval/2;

        // first draw a circle
        game.triangulos.setColor(color);
        game.triangulos.circle(posX*xScale, posY*yScale, radiusOval * yScale * scrScale);
        if (iFilled == 0)
        {
            game.triangulos.setColor(colorBackground);
            game.triangulos.circle(posX*xScale, posY*yScale, (radiusOval - thickness) * yScale * scrScale);
        }
        /***************** RIGHT PART *****************************/
        posX = xPos + widthOval/2 - heightOval/2;
        posY = yPos;
        radiusOval = heightOval/2;

        // first draw a circle
        game.triangulos.setColor(color);
        game.triangulos.circle(posX*xScale, posY*yScale, radiusOval * yScale * scrScale);
        if (iFilled == 0)
        {
            game.triangulos.setColor(colorBackground);
            game.triangulos.circle(posX*xScale, posY*yScale, (radiusOval - thickness) * yScale * scrScale);
        }
        /******************* MIDDLE PART *****************************/
        posX = xPos - widthOval/2 + heightOval/2;
        posY = yPos;
        width = widthOval - heightOval;
        height = heightOval;

        // first draw a rectangle
        game.triangulos.setColor(color);
        // The rectangle is centred vertically by subtracting half its scaled height from yPos.
        game.triangulos.rect(posX*xScale, (posY - (height*scrScale)/2)*yScale, width*xScale, height*yScale*scrScale);

        if (iFilled == 0)
        {
            game.triangulos.setColor(colorBackground);
            // The inner rectangle is shorter by twice the thickness and stays centred, leaving a
            // band at top and bottom; its width is unchanged because the inner circles already
            // cover the ends.
            game.triangulos.rect(posX * xScale, (posY - ((height * scrScale) / 2 - (scrScale * thickness))) * yScale, width * xScale, (height - thickness * 2) * (yScale) * scrScale);
        }
    }

	/**
	 * Runs one frame in a fixed order: countdown, clear, shape pass, sprite and text pass, touch
	 * handling, then screen switches. Each renderer pass is ended before the next begins.
	 */
	@Override
	public void render(float delta) 
	{
		if (start == true)
        {
            // The countdown drops by one each time more than a second has gathered; the time is
            // only counted after the start button is pressed. The remainder over one second is
            // kept for the next second.
            timer = timer + Gdx.graphics.getDeltaTime();
            if (timer > 1)
            {
                timer = timer - 1;
                iTime--;
                // When the time reaches zero, end is set and the results screen is opened at the
                // end of this same frame, unless the back arrow or a key leaves first.
                if (iTime < 1)
                {
                    iTime = 0;
                    end = true;
                }
            }
        }

 		Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        // Both renderers take the camera matrix, so coordinates are real pixels, hence the xScale
        // and yScale factors on every value.
        game.batch.setProjectionMatrix(camera.combined);
        game.triangulos.setProjectionMatrix(camera.combined);

        // BACKGROUND
        game.triangulos.begin(ShapeRenderer.ShapeType.Filled);
        // Top bar, full width, centred on design y 1100, behind the arrow, clock, time, heart and
        // score.
        width = 720;
        height = 100;
        posX = 0;
        posY = 1100 - (height*scrScale)/2;
        game.triangulos.setColor(colorBackground);
        game.triangulos.rect(posX*xScale, posY*yScale, width*xScale, height*yScale*scrScale);

        if (start == true)
        {
            // Bottom bar centred on y 100 behind the answer ovals, drawn only once the round has
            // started.
            width = 720;
            height = 250;
            posX = 0;
            posY = 100 - (height * scrScale) / 2;
            game.triangulos.setColor(colorBackground);
            game.triangulos.rect(posX * xScale, posY * yScale, width * xScale, height * yScale * scrScale);

            // The oval whose box is under the finger is drawn purple and the rest blue; centres
            // are 100, 273, 447 and 620 on y 130.
            if (icButton == 1) ovalo(100, 130, 150, 120, colorPurple, 1);
            else ovalo(100, 130, 150, 120, colorBlue, 1);
            if (icButton == 2) ovalo(273, 130, 150, 120, colorPurple, 1);
            else ovalo(273, 130, 150, 120, colorBlue, 1);
            if (icButton == 3) ovalo(447, 130, 150, 120, colorPurple, 1);
            else ovalo(447, 130, 150, 120, colorBlue, 1);
            if (icButton == 4) ovalo(620, 130, 150, 120, colorPurple, 1);
            else ovalo(620, 130, 150, 120, colorBlue, 1);
        }
        game.triangulos.end();

        game.batch.begin();

        if (start == true)
        {
            // Each answer is wrapped and centred in a 600-wide box starting at posX, so its centre
            // is posX + 300: -200, -27, 147 and 320 give 100, 273, 447 and 620, the oval centres.
            // Scale is set before setText because the layout is measured with the current font
            // scale.
            fontShift = 20;
            posX = -200;
            posY = 130;
            game.font.getData().setScale(0.8f*xScale, 0.8f*yScale*scrScale);
            text.setText(game.font, question[iOrder[0]+2], colorWhite, 600*xScale, Align.center, true);
            game.font.draw(game.batch, text, posX*xScale, (posY + (fontShift*scrScale))*yScale);

            fontShift = 20;
            posX = -27;
            posY = 130;
            game.font.getData().setScale(0.8f*xScale, 0.8f*yScale*scrScale);
            text.setText(game.font, question[iOrder[1]+2], colorWhite, 600*xScale, Align.center, true);
            game.font.draw(game.batch, text, posX*xScale, (posY + (fontShift*scrScale))*yScale);

            fontShift = 20;
            posX = 147;
            posY = 130;
            game.font.getData().setScale(0.8f*xScale, 0.8f*yScale*scrScale);
            text.setText(game.font, question[iOrder[2]+2], colorWhite, 600*xScale, Align.center, true);
            game.font.draw(game.batch, text, posX*xScale, (posY + (fontShift*scrScale))*yScale);

            fontShift = 20;
            posX = 320;
            posY = 130;
            game.font.getData().setScale(0.8f*xScale, 0.8f*yScale*scrScale);
            text.setText(game.font, question[iOrder[3]+2], colorWhite, 600*xScale, Align.center, true);
            game.font.draw(game.batch, text, posX*xScale, (posY + (fontShift*scrScale))*yScale);

            fontShift = 25;
            posX = 60;
            posY = 900;
            game.font.getData().setScale(0.6f*xScale, 0.6f*yScale*scrScale);
            // Question text, wrapped and centred on x 360 in the upper part of the screen.
            text.setText(game.font, question[0], colorPurple, 600*xScale, Align.center, true);
            game.font.draw(game.batch, text, posX*xScale, (posY + (fontShift*scrScale))*yScale);

            fontShift = 25;
            posX = 60;
            posY = 500;
            game.font.getData().setScale(0.9f*xScale, 0.9f*yScale*scrScale);
            text.setText(game.font, answered, colorPurple, 600*xScale, Align.center, true);
            game.font.draw(game.batch, text, posX*xScale, (posY + (fontShift*scrScale))*yScale);
        }

        // Each image is drawn centred on (posX, posY) with size width times imScale by height
        // times imScale times scrScale, which matches the hit boxes computed below for the arrow
        // and start image.
        imScale = 0.3f;
        posX = 50;
        posY = 1100;
        width = 234;
        height = 170;
        game.batch.draw(arrowImage, (posX*xScale) - ((width*imScale)*xScale)/2, (posY*yScale) - ((height*imScale)*(scrScale)*yScale)/2, 0, 0, (width*imScale)*xScale, (height*imScale)*(scrScale)*yScale, 1, 1, 0);

        imScale = 0.4f;
        posX = 200;
        posY = 1100;
        width = 194;
        height = 194;
        game.batch.draw(clockImage, (posX*xScale) - ((width*imScale)*xScale)/2, (posY*yScale) - ((height*imScale)*(scrScale)*yScale)/2, 0, 0, (width*imScale)*xScale, (height*imScale)*(scrScale)*yScale, 1, 1, 0);

        fontShift = 35;
        posX = 260;
        posY = 1100;
        game.font.getData().setScale(1.4f*xScale, 1.4f*yScale*scrScale);
        // The colour is set on the font for these plain draws; the layouts above carry their own
        // colour.
        game.font.setColor(1, 1, 1, 1);
        game.font.draw(game.batch, ""+iTime, (posX)*xScale, (posY+(fontShift*scrScale))*yScale);

        imScale = 0.33f;
        posX = 520;
        posY = 1100;
        width = 218;
        height = 200;
        game.batch.draw(heartImage, (posX*xScale) - ((width*imScale)*xScale)/2, (posY*yScale) - ((height*imScale)*(scrScale)*yScale)/2, 0, 0, (width*imScale)*xScale, (height*imScale)*(scrScale)*yScale, 1, 1, 0);

        fontShift = 33;
        posX = 580;
        posY = 1100;
        game.font.getData().setScale(1.4f*xScale, 1.4f*yScale*scrScale);
        game.font.setColor(1, 1, 1, 1);
        game.font.draw(game.batch, ""+iScore, (posX)*xScale, (posY+(fontShift*scrScale))*yScale);

        // Frame counter: set to 1 on the release that completes a question, the image is drawn on
        // each of the next ten frames, and on the frame the counter passes 10 the next question is
        // picked. Its length therefore depends on frame rate.
        if (iRight > 0)
        {
            iRight++;
            if (iRight > 10)
            {
                iRight = 0;
                newStructure();
            }
            imScale = 0.6f;
            posX = 360;
            posY = 550;
            width = 256;
            height = 248;
            game.batch.draw(rightImage, (posX*xScale) - ((width*imScale)*xScale)/2, (posY*yScale) - ((height*imScale)*(scrScale)*yScale)/2, 0, 0, (width*imScale)*xScale, (height*imScale)*(scrScale)*yScale, 1, 1, 0);
        }
        // The wrong flash counts the same ten frames but keeps the current question and does not
        // block answer taps.
        if (iWrong > 0)
        {
            iWrong++;
            if (iWrong > 10)
            {
                iWrong = 0;
            }
            imScale = 0.6f;
            posX = 360;
            posY = 550;
            width = 256;
            height = 260;
            game.batch.draw(wrongImage, (posX*xScale) - ((width*imScale)*xScale)/2, (posY*yScale) - ((height*imScale)*(scrScale)*yScale)/2, 0, 0, (width*imScale)*xScale, (height*imScale)*(scrScale)*yScale, 1, 1, 0);
        }
        // The start image stays until it is released; the answers and bottom bar are hidden until
        // then.
        if (start == false)
        {
            imScale = 0.6f;
            posX = 360;
            posY = 650;
            width = 512;
            height = 512;
            game.batch.draw(startImage, (posX*xScale) - ((width*imScale)*xScale)/2, (posY*yScale) - ((height*imScale)*(scrScale)*yScale)/2, 0, 0, (width*imScale)*xScale, (height*imScale)*(scrScale)*yScale, 1, 1, 0);
        }
        game.batch.end();

        // While a finger is down, only the box it is over is recorded; the action happens on the
        // first frame with no touch. A box entered later overrides an earlier one, and sliding off
        // all boxes keeps the last code.
        if (Gdx.input.isTouched())
        {
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // unproject turns the y-down screen position into camera pixels with y up; dividing by
            // the scales gives design units comparable with the drawing coordinates.
            camera.unproject(touchPos);
            touchPos.x = touchPos.x/xScale;
            touchPos.y = touchPos.y/yScale;

            if (start == true)
            {
                imScale = 1;
                width = 150;
                height = 120;
                // Same box as the oval drawn at that centre: 150 wide and 120 times scrScale high;
                // answer boxes are tested only once started.
                posX = 100 - (width*imScale)/2;
                // Hit boxes are centred on y = 130, where the ovals are drawn.
                posY = 130 - (height*imScale*scrScale)/2;
                rightEdge = posX + (width*imScale);
                topEdge = posY + (height*imScale*scrScale);
                if (touchPos.x > posX && touchPos.x < rightEdge && touchPos.y > posY && touchPos.y < topEdge)
                    icButton = 1;

                imScale = 1;
                width = 150;
                height = 120;
                posX = 273 - (width*imScale)/2;
                posY = 130 - (height*imScale*scrScale)/2;
                rightEdge = posX + (width*imScale);
                topEdge = posY + (height*imScale*scrScale);
                if (touchPos.x > posX && touchPos.x < rightEdge && touchPos.y > posY && touchPos.y < topEdge)
                    icButton = 2;

                imScale = 1;
                width = 150;
                height = 120;
                posX = 447 - (width*imScale)/2;
                posY = 130 - (height*imScale*scrScale)/2;
                rightEdge = posX + (width*imScale);
                topEdge = posY + (height*imScale*scrScale);
                if (touchPos.x > posX && touchPos.x < rightEdge && touchPos.y > posY && touchPos.y < topEdge)
                    icButton = 3;

                imScale = 1;
                width = 150;
                height = 120;
                posX = 620 - (width*imScale)/2;
                posY = 130 - (height*imScale*scrScale)/2;
                rightEdge = posX + (width*imScale);
                topEdge = posY + (height*imScale*scrScale);
                if (touchPos.x > posX && touchPos.x < rightEdge && touchPos.y > posY && touchPos.y < topEdge)
                    icButton = 4;
            }

            imScale = 0.3f;
            width = 234;
            height = 170;
            posX = 50 - (width*imScale)/2;
            posY = 1100 - (height*imScale*scrScale)/2;
            rightEdge = posX + (width*imScale);
            topEdge = posY + (height*imScale*scrScale);
            // The back arrow box is live before and after start.
            if (touchPos.x > posX && touchPos.x < rightEdge && touchPos.y > posY && touchPos.y < topEdge)
                icButton = 11;

            if (start == false)
            {
                imScale = 0.6f;
                width = 512;
                height = 512;
                posX = 360 - (width*imScale)/2;
                posY = 650 - (height*imScale*scrScale)/2;
                rightEdge = posX + (width*imScale);
                topEdge = posY + (height*imScale*scrScale);
                if (touchPos.x > posX && touchPos.x < rightEdge && touchPos.y > posY && touchPos.y < topEdge)
                    icButton = 12;
            }
        }
        else
        {
            // Returning right after the switch skips the rest of the frame, so no disposed texture
            // or sound is used.
            if (icButton == 11)
            {
                dispose();
                game.setScreen(new Icons(game));
                return;
            }
            else if (icButton == 12)
            {
                start = true;
            }
            else if (icButton < 5 && icButton > 0 && iRight == 0)
            {
                // the answers must be picked in their original order
                if (question[iSeq +2].equals(question[iOrder[icButton-1]+2]) == true)
                {
                    // A tap is right when its text equals the next expected answer, so answers
                    // with equal text are interchangeable. Example: with iOrder {2, 0, 3, 1} and
                    // iSeq 0, button 2 shows question[2] and is right, while button 1 shows
                    // question[4] and is wrong.
                    answered = answered + question[iSeq+2];
                    iSeq++;
                }
                else
                {
                    // A wrong tap leaves iSeq unchanged, so the same answer is still expected; the
                    // score never drops below 0.
                    iWrong = 1;
                    if (iSound == 0) error.play();
                    iScore--;
                    if (iScore < 0) iScore = 0;
                }
                // After the fourth right tap iSeq is 4: the point is scored and the question state
                // reset, and iRight above 0 then blocks answer taps until the flash ends and
                // newStructure supplies the next question.
                if (iSeq > 3)
                {
                    iRight = 1;
                    if (iSound == 0) success.play();
                    iScore ++;
                    iSeq = 0;
                    answered = "";
                }
            }
            // Cleared on every frame without a touch, so each release acts once.
            icButton = 0;
            icButton2 = -1;
        }

        // Keys are polled every frame; returning right after switching keeps this disposed screen
        // from acting again in the same frame.
        if(Gdx.input.isKeyPressed(Input.Keys.B))
        {
            dispose();
            game.setScreen(new Icons(game));
            return;
        }
        if(Gdx.input.isKeyPressed(Input.Keys.BACK))
        {
            dispose();
            game.setScreen(new Icons(game));
            return;
        }
        // Checked last; a screen change from a button or a key earlier in this frame has already
        // returned, so the resources are disposed only once.
        if (end == true)
        {
            dispose();
            // Hands the final score to the results screen.
            game.setScreen(new Score(game, iScore, 16));
        }
	}

	
	/**
	 * Nothing is recomputed here; the scales and camera keep the size read in the constructor.
	 */
	@Override
	public void resize(int width, int height) {
		
	}

	
	/**
	 * No setup here; everything is built in the constructor.
	 */
	@Override
	public void show() 
	{
		
	}

	
	@Override
	public void hide() 
	{
		
	}

	
	@Override
	public void pause() 
	{
		
	}

	
	@Override
	public void resume() 
	{
		
	}

	
	/**
	 * Frees the textures and sounds this screen created; the font, batch and shape renderer belong
	 * to game and stay alive. render calls it before each of its screen changes.
	 */
	@Override
	public void dispose() 
	{
		textureButtons.dispose();
        textureStart.dispose();
		textureSuccess.dispose();
		textureWrong.dispose();
		error.dispose();
		success.dispose();

	}

}
