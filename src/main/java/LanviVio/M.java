package LanviVio;

public class M {
	public static final int GameLogo = 0, // 로고 화면

	GameMenu = 1,    // 게임 메뉴 

	GameHelp = 2, //게임 설명화면

	GameLevSel = 3, // 게임 레벨 선택
	GamePause = 4, // 게임 일시정지 화면
	GameOver = 5, // 게임 오버 화면
	GameComplete = 6, // 게임 클리어 화면
	GamePlay  = 7,// 게임 중 화면
	GameSplash = 9, //스플래시 
	GameAbtUs =10, //About Us
	GameHighScore = 11, //Score
	Going2GameOver=12,
	Going2GameWin=13,
	
	GameStart = 14, // 게임 시작
	
	GameWin =15, // ingame에서 win이미지 띄워주기용
	GameGoingComplete = 16; //complete로 넘어갈시
	
	// 현재 게임 화면
	public static int GameScreen = 0;
	
	public static final float mMaxX = 400.0f;
	public static final float mMaxY = 240.0f;
	/**
	 * These start equal to the final 400 by 240 base size but can be reassigned.
	 */
	public static float ChangeMaxX = 400.0f;
	public static float ChangeMaxY = 240.0f;
	public static boolean setValue = true;
	public static boolean BgsetValue = true;
	public static boolean pause = false;
	
	
	//cannon and player
	static byte[] userShotX={31,33,34,35,36,39,39,41,42,42,42,42}; // player's proj.
	/**
	 * Parallel to userShotX: both hold 12 offsets and entry i of each forms one point, so the two
	 * tables must keep equal length.
	 */
	static byte[] userShotY={-17,-13,-7,-3,0,7,11,16,20,24,30,33};
	static byte[] OppShotX={-12,-13,-15,-17,-17,-19,-20,-21,-21,-21,-21,-21}; //enemy's proj.
	static int[] PlayerEyeX = {8, 8};
	static int[] PlayerEyeY = {-17, -15};
	static int[] PlayerGunX = {13, 13};
	static int[] PlayerGunY = {10, 10};
	/**
	 * Enemy tables hold three entries, indexed by Villain1 to Villain3 (0 to 2), while the player
	 * tables hold two, indexed by Hero1 and Hero2.
	 */
	static int[] EnemeyEyeX  = {1, 0, 0};
	static int[] EnemeyEyeY = {-20, -20, -20};
	static int[] EnemeyGunX = {-13, -13, -13};
	static int[] EnemeyGunY = {8, 8, 8};
	
	//physics
	public static int topspeed=30;
	public static int Normalspeed=10;
	public static int intY=-100; // 포탄이 처음 쏴졌을 때의 y축 초기 위치
	public static final float gravity=0.25f;
	public static final float PlrSpeed = 15f;
	
	public static final int Villain1 = 0;
	public static final int Villain2 = 1;
	public static final int Villain3 = 2;
	
	public static final int Hero1 = 0;
	public static final int Hero2 = 1;
	
	public static final int StoneNormal = 0;
	public static final int StoneFlip = 1;
}
