/*
 * Runs a timed mirror-image quiz as a libGDX screen: one tile from a 5x5 sheet is shown either as
 * drawn or flipped horizontally, tinted and rotated, and the player taps No or Yes. The
 * constructor loads the shared textures and sounds, slices the sheet and picks the first puzzle
 * through newStructure. Each render call advances the 60-second clock, draws the bars, buttons and
 * puzzle, and handles input. A touch only records which control is under the finger in icButton,
 * and the action runs on the first frame after release. On timeout or back, the screen disposes
 * its own assets and switches to Score or Icons.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class Mirror implements Screen{
	final JalneTorGame game;
	OrthographicCamera camera;
	Preferences preferences;
	/**
	 * Layout uses a 720x1200 design space; xScale and yScale map it to pixels.
	 */
	float xRes,yRes,xScale,yScale,scrScale;
	int i,j,iRight,iWrong,iType,iScore,icButton,iColor,iSound;
	Vector3 touchPos;
	Texture textureButtons,textureMemory,textureStart,textureWrong;
	TextureRegion arrowImage,clockImage,heartImage,startImage,tmpImage,rightImage,wrongImage;
	Color colorBackground,colorButtons,colorWhite;
	int iTime,iImage,iAnt,iAngle;
	float x1,y1,x2,y2,width,height,imScale,timer,fontShift;
	boolean start,end;
	Sound error,success;
	GlyphLayout text;
	Array<TextureRegion> memoryImages,memoryImagesFlip;

	public Mirror(final JalneTorGame gam) {
		start=false;
		end=false;
		game=gam;

		//Datos usuario
		preferences = Gdx.app.getPreferences("com.fample.myData");
		// A missing key reads as 0, and 0 is the value that lets sounds play.
		iSound=preferences.getInteger("sound");
		
		xRes=Gdx.graphics.getWidth();
		yRes=Gdx.graphics.getHeight();
		xScale=xRes/720;
		yScale=yRes/1200;
		// Multiplying heights by yScale*scrScale keeps drawn shapes in proportion. For example, at
		// 1080x1920, yScale is 1.6 and scrScale is 0.5625/0.6=0.9375, giving 1.5, which equals
		// xScale.
		scrScale=xRes/yRes/0.6f;
		// The cap stops very wide screens from stretching heights beyond 1.4 times.
		if(scrScale>1.4f){
			scrScale=1.4f;
		}
		
		icButton=0;
		iScore=0;
		iRight=0;
		iWrong=0;
		
		colorBackground=new Color(0f,1f,0.5f,1f);
		colorButtons=new Color(0f,0f,1f,1f);
		colorWhite=new Color(1f,1f,1f,1f);
		iTime=60;
		timer=0;
		// Starting at -1 lets the first newStructure accept any index.
		iImage=-1;
		newStructure();
		
		//Como funciona el back
		Gdx.input.setCatchBackKey(true);

		touchPos=new Vector3();
		
		error=Gdx.audio.newSound(Gdx.files.internal("data/error.wav"));
		success=Gdx.audio.newSound(Gdx.files.internal("data/success1.mp3"));
		textureButtons=new Texture(Gdx.files.internal("data/buttons.png"));
		textureButtons.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		
		textureWrong=new Texture(Gdx.files.internal("data/wrong.png"));
		textureWrong.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		arrowImage=new TextureRegion(textureButtons,        0,  0,234,170);
		clockImage=new TextureRegion(textureButtons,        0,200,194,194);
		heartImage=new TextureRegion(textureButtons,      242,  0,218,200);
		rightImage=new TextureRegion(textureWrong,          0,  0,256,248);
		wrongImage=new TextureRegion(textureWrong,          0,310,256,260);
		
		textureMemory=new Texture(Gdx.files.internal("data/mirror.png"));
		textureMemory.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		textureStart=new Texture(Gdx.files.internal("data/start2.png"));
		textureStart.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		startImage=new TextureRegion(textureStart,0,0,512,512);
		
		memoryImages=new Array<TextureRegion>();
		memoryImagesFlip=new Array<TextureRegion>();
		// Cell (row i, column j) becomes index i*5+j in both arrays, so a flipped tile shares its
		// index with its plain twin.
		for(i=0;i<5;i++){
			for(j=0;j<5;j++){
				tmpImage=new TextureRegion(textureMemory,j*100,i*100,100,100);
				memoryImages.add(tmpImage);
				
				tmpImage=new TextureRegion(textureMemory,j*100,i*100,100,100);
				tmpImage.flip(true,false);
				memoryImagesFlip.add(tmpImage);
			}
		}

		//Definimos la camara que va a mostrar el viewport
		camera=new OrthographicCamera();
		camera.setToOrtho(false, xRes, yRes);
	}

	/**
	 * Picks the next puzzle. It chooses a tile from indices 0 to 22, redrawing until it differs
	 * from the previous one. iType 1 means the plain tile and 2 the flipped one; it also picks one
	 * of six tints. The rotation range widens with the score: none below 6, then ±10, ±30 and ±60
	 * degrees, and ±90 from 40 on.
	 */
	public void newStructure(){

		iAnt=iImage;
		iImage=MathUtils.random(0,22);
		while(iAnt==iImage){
			iImage=MathUtils.random(0,22);
		}

		iType=MathUtils.random(1,2);
		iColor=MathUtils.random(0,5);

		if(iScore<6){
			iAngle=0;
		}else if(iScore<10){
			iAngle=MathUtils.random(-10,10);
		}else if(iScore<20){
			iAngle=MathUtils.random(-30,30);
		}else if(iScore<40){
			iAngle=MathUtils.random(-60,60);
		}else{
			iAngle=MathUtils.random(-90,90);
		}

	}
	@Override
	public void render (float delta) {

		if(start){
			//Tiempo que dura el juego
			timer+=Gdx.graphics.getDeltaTime();
			// Counts whole seconds; subtracting 1 keeps the fractional overshoot, so the clock
			// keeps time.
			if(timer>1){
				timer=timer-1;
				iTime--;
				// Hitting zero only sets end; the screen switch waits until the frame has been
				// drawn.
				if(iTime<1){
					iTime=0;
					end=true;
				}
			}
		}

		//limpiamos la pantalla
		Gdx.gl.glClearColor(1,1,1,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		//decimos que la camara se actualice
		camera.update();

		//decimos al SpriteBatch que dibuje lo que la camara "ve"
		game.batch.setProjectionMatrix(camera.combined);
		//decimos al ShapeRenderer que renderice lo que la camara "ve"
		game.triangulos.setProjectionMatrix(camera.combined);
		game.triangulos.begin(ShapeRenderer.ShapeType.Filled);

		//Barra superior
		width=720;
		height=100;
		x1=0;
		// Centres the bar on design y 1100, the row where the arrow, clock and heart are drawn.
		y1=1200-100-height*scrScale/2;
		game.triangulos.setColor(colorBackground);
		game.triangulos.rect(x1*xScale,y1*yScale,width*xScale,height*yScale*scrScale);

		//Barra inferior
		width=720;
		height=250;
		x1=0;
		y1=0;
		game.triangulos.setColor(colorBackground);
		game.triangulos.rect(x1*xScale,y1*yScale,width*xScale,height*yScale);
		//Botones
		game.triangulos.setColor(colorButtons);
		width=70;
		for(i=0;i<2;i++){
			// The held button is drawn red; setColor at the end of each pass restores blue for the
			// next button.
			if(icButton==i+1){
				game.triangulos.setColor(1,0,0,1);
			}
			x1=120+320*i;
			y1=125;
			game.triangulos.circle(x1*xScale,y1*yScale,width*xScale);
			x1=120+320*i+160;
			y1=125;
			game.triangulos.circle(x1*xScale,y1*yScale,width*xScale);
			game.triangulos.setColor(colorButtons);
		}
		game.triangulos.setColor(colorButtons);
		if(icButton==1){
			game.triangulos.setColor(1,0,0,1);
		}
		// The strip joins the two circles at x 120 and 280 into one pill. Its height uses xScale,
		// like the circle radius, so the edges line up.
		game.triangulos.rect(120*xScale,125*yScale-width*xScale,160*xScale,2*width*xScale);
		game.triangulos.setColor(colorButtons);
		if(icButton==2){
			game.triangulos.setColor(1,0,0,1);
		}
		game.triangulos.rect(440*xScale,125*yScale-width*xScale,160*xScale,2*width*xScale);
		game.triangulos.setColor(colorButtons);

		game.triangulos.setColor(colorWhite);

		game.triangulos.end();

		//decimos al SpriteBatch que empiece a dibujar
		game.batch.begin();

		//Flecha atras
		imScale=0.3f;
		x1=50;
		y1=1200-100;
		width=234;
		height=170;
		// The origin and rotation are zero, so the image is centred by subtracting half its scaled
		// size from the anchor point.
		game.batch.draw(arrowImage,x1*xScale-width*imScale*xScale/2,y1*yScale-height*imScale*scrScale*yScale/2,
				0,0,width*imScale*xScale,height*imScale*scrScale*yScale,1,1,0);

		//Reloj
		imScale=0.4f;
		x1=200;
		y1=1200-100;
		width=194;
		height=194;
		game.batch.draw(clockImage,x1*xScale-width*imScale*xScale/2,y1*yScale-height*imScale*scrScale*yScale/2,
				0,0,width*imScale*xScale,height*imScale*scrScale*yScale,1,1,0);
		fontShift=35;
		x1=260;
		y1=1200-100;
		game.font.getData().setScale(1.4f*xScale,1.4f*yScale*scrScale);
		game.font.setColor(1f,1f,1f,1f);
		game.font.draw(game.batch,iTime+"",x1*xScale,(y1+fontShift*scrScale)*yScale);

		//Corazon
		imScale=0.33f;
		x1=520;
		y1=1200-100;
		width=218;
		height=200;
		game.batch.draw(heartImage,x1*xScale-width*imScale*xScale/2,y1*yScale-height*imScale*scrScale*yScale/2,
				0,0,width*imScale*xScale,height*imScale*scrScale*yScale,1,1,0);
		fontShift=33;
		x1=580;
		y1=1200-100;
		game.font.getData().setScale(1.4f*xScale,1.4f*yScale*scrScale);
		game.font.setColor(1f,1f,1f,1f);
		game.font.draw(game.batch,iScore+"",x1*xScale,(y1+fontShift*scrScale)*yScale);

		//Instrucciones
		fontShift=33;
		x1=150;
		y1=1200-250;
		game.font.getData().setScale(0.7f*xScale,0.7f*yScale*scrScale);
		game.font.setColor(0f,0f,1f,1f);
		game.font.draw(game.batch,"Is this a mirror image?",x1*xScale,(y1+fontShift*scrScale)*yScale);

		if(start){
			if(iType==1){
				tmpImage=memoryImages.get(iImage);
			}else{
				tmpImage=memoryImagesFlip.get(iImage);
			}
			//Imagen
			if(iColor==0){
				game.batch.setColor(1f,0.14f,0.26f,1f);
			}else if(iColor==1){
				game.batch.setColor(0f,1f,0.46f,1f);
			}else if(iColor==2){
				game.batch.setColor(0f,0.36f,1f,1f);
			}else if(iColor==3){
				game.batch.setColor(0f,1f,1f,1f);
			}else if(iColor==4){
				game.batch.setColor(1f,0f,1f,1f);
			}else if(iColor==5){
				game.batch.setColor(1f,0.5f,0f,1f);
			}
			imScale=2f;
			x1=360;
			y1=1200-550;
			width=100;
			height=100;
			// The origin is the tile's centre, so iAngle rotates it in place.
			game.batch.draw(tmpImage,x1*xScale-width*imScale*xScale/2,y1*yScale-height*imScale*scrScale*yScale/2,
					width*imScale*xScale/2,height*imScale*scrScale*yScale/2,
					width*imScale*xScale,height*imScale*scrScale*yScale,1,1,iAngle);
			game.batch.setColor(1f,1f,1f,1f);

			//Bien
			if(iRight>0){
				iRight++;
				if(iRight>20){
					iRight=0;
					newStructure();
				}
				game.batch.setColor(1f,1f,1f,1f);
				imScale=0.8f;
				x1=360;
				y1=1200-550;
				width=256;
				height=248;
				game.batch.draw(rightImage,x1*xScale-width*imScale*xScale/2,y1*yScale-height*imScale*scrScale*yScale/2,
						0,0,width*imScale*xScale,height*imScale*scrScale*yScale,1,1,0);
			}
			//Mal
			if(iWrong>0){
				iWrong++;
				if(iWrong>20){
					iWrong=0;
					newStructure();
				}
				game.batch.setColor(1f,1f,1f,1f);
				imScale=0.8f;
				x1=360;
				y1=1200-550;
				width=256;
				height=260;
				game.batch.draw(wrongImage,x1*xScale-width*imScale*xScale/2,y1*yScale-height*imScale*scrScale*yScale/2,
						0,0,width*imScale*xScale,height*imScale*scrScale*yScale,1,1,0);
			}

		}
		//Valores botones
		fontShift=25;
		x1=165;
		y1=125;
		game.font.getData().setScale(0.9f*xScale,0.9f*yScale*scrScale);
		game.font.setColor(1f,1f,1f,1f);
		game.font.draw(game.batch,"No",x1*xScale,(y1+fontShift*scrScale)*yScale);
		fontShift=25;
		x1=480;
		y1=125;
		game.font.getData().setScale(0.9f*xScale,0.9f*yScale*scrScale);
		game.font.setColor(1f,1f,1f,1f);
		game.font.draw(game.batch,"Yes",x1*xScale,(y1+fontShift*scrScale)*yScale);

		if(!start){
			imScale=0.6f;
			x1=360;
			y1=1200-550;
			width=512;
			height=512;
			game.batch.draw(startImage,x1*xScale-width*imScale*xScale/2,y1*yScale-height*imScale*scrScale*yScale/2,
					0,0,width*imScale*xScale,height*imScale*scrScale*yScale,1,1,0);
		}

		//fin dibujo de la imagen
		game.batch.end();

		// Unprojecting flips screen y to the camera's y-up axis. Dividing by the scales then gives
		// design coordinates, matching the hit boxes below.
		if(Gdx.input.isTouched()) {
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			touchPos.x=touchPos.x/xScale;
			touchPos.y=touchPos.y/yScale;
			//Flecha retroceso
			imScale=0.3f;
			width=234;
			height=170;
			// The back-arrow hit box uses the same centre and size as its drawing: 70.2 wide,
			// centred at (50, 1100).
			x1=50-width*imScale/2;
			y1=1200-100-height*imScale*scrScale/2;
			x2=x1+width*imScale;
			y2=y1+height*imScale*scrScale;
			if(touchPos.x>x1 && touchPos.x<x2 && touchPos.y>y1 && touchPos.y<y2){
				icButton=11;
			}

			if(start){
				for(i=0;i<2;i++){
					width=300;
					height=2*70;
					// The hit boxes are x 50–350 (No, icButton 1) and 370–670 (Yes, icButton 2),
					// each 140 high, centred on y 125. They are ignored while feedback is showing,
					// so one puzzle cannot be answered twice.
					x1=50+320*i;
					y1=125-(height/2);
					x2=x1+width;
					y2=y1+height;
					if(iWrong==0 && iRight==0 && touchPos.x>x1 && touchPos.x<x2 && touchPos.y>y1 && touchPos.y<y2){
						icButton=i+1;
					}
				}
			}

			if(!start){
				imScale=0.6f;
				width=512;
				height=512;
				// The hit box matches the drawn start image: 307.2 design units wide, centred at
				// (360, 650).
				x1=360-width*imScale/2;
				y1=1200-550-height*imScale*scrScale/2;
				x2=x1+width*imScale;
				y2=y1+height*imScale*scrScale;
				if(touchPos.x>x1 && touchPos.x<x2 && touchPos.y>y1 && touchPos.y<y2){
					icButton=12;
				}
			}

		}else {
			//boton volver atras fisico o flecha
			if(icButton==11){
				// setScreen only hides the old screen, so this one releases its assets itself
				// before switching.
				dispose();
				game.setScreen(new Icons(game));
				return;
			}else if(icButton==12){
				start=true;
			}else if(icButton==1){
				// No (1) is right for a plain tile (iType 1), and Yes (2) for a flipped one. A
				// right answer adds 1; a wrong one takes 2, floored at 0. For example, a score of
				// 1 followed by a miss gives 0, not -1.
				if(iType==icButton){
					iScore++;
					if(iSound==0){
						success.play();
					}
					iRight=1;
				}else{
					if(iSound==0){
						error.play();
					}
					iWrong=1;
					iScore-=2;
					if(iScore<0){
						iScore=0;
					}
				}
			}else if(icButton==2){
				if(iType==icButton){
					iScore++;
					if(iSound==0){
						success.play();
					}
					iRight=1;
				}else{
					if(iSound==0){
						error.play();
					}
					iWrong=1;
					iScore-=2;
					if(iScore<0){
						iScore=0;
					}
				}
			}
			// Clearing icButton keeps the action from repeating on later frames without a touch.
			icButton=0;
		}

		//boton volver atras fisico
		if(Gdx.input.isKeyPressed(Input.Keys.B)){
			dispose();
			game.setScreen(new Icons(game));
			return;
		}
		if(Gdx.input.isKeyPressed(Input.Keys.BACK)){
			dispose();
			game.setScreen(new Icons(game));
			return;
		}

		if(end){
			dispose();
			// The final score goes to the Score screen with the fixed argument 7.
			game.setScreen(new Score(game,iScore,7));
		}
	}


	@Override
	public void resize (int width, int height) {

	}

	@Override
	public void show () {
	}

	@Override
	public void hide () {

	}

	@Override
	public void pause () {
	}

	@Override
	public void resume () {
	}

	@Override
	public void dispose () {
		// Frees the four textures and two sounds this screen created. render calls it before every
		// screen switch.
		textureButtons.dispose();
		textureMemory.dispose();
		textureStart.dispose();
		textureWrong.dispose();
		error.dispose();
		success.dispose();
	}

}
