/*
 * Holds one blackjack player's chips, bet, card total and round flags, plus up to 12 cards with
 * per-card animation arrays. A card's animation state is kept in myCardAnimated: 1 means moving,
 * and it becomes 2 when the leg ends, while state 3 snaps the card to its post position.
 * hitAnimation and cardAnimation move each moving card in a straight line from its start point at
 * cardAngle. They do this with the fixed-point sin/cos table below, which is scaled by 2^14.
 */
package com.pelmenix.blackjack;

public class PlayerBJ
{
	/**
	 * Static, so it is shared by every player. Changing it changes how fast every player's cards
	 * move.
	 */
	public static int cardForce=10;
	public boolean isIdle;
	public android.R.string playerName;
	public int cardTotal,positionX,positionY,chipBalance,hasWon,currentBet,cardTempTotal,tempBet,
	myRank,rebet;
	public boolean busted,isConnected,myTurn,hasBlackJack,hasStand,hasSurrendered,hasACE, hasDoubled, hasInsurance;
    public int bustedCounter;
    /**
     * All per-card arrays hold 12 slots. animatingCard must stay at 12 or below, or the animation
     * loops throw ArrayIndexOutOfBoundsException.
     */
    public int currentCards[] = new int[12];

    public int animatingCard;
    public int myCardAnimated[] = new int[12];
    public int animatedCardInitX[] = new int[12];
    public int animatedCardInitY[] = new int[12];
    public int animatedCardPostX[] = new int[12];
    public int animatedCardPostY[] = new int[12];
    public int animatedCardcrntX[] = new int[12];
    public int animatedCardcrntY[] = new int[12];
    public int cardRadius[] = new int[12];
    public int pathLength[]= new int [12];
    public int cardAngle[]= new int [12];
   public int rotateCounter[] = new int[12];
    
    public PlayerBJ(int chipBalance,int positionX,int positionY)
    {
        this.bustedCounter = 0;
    	this.positionX = positionX;
        this.positionY = positionY;
        this.chipBalance = chipBalance;
        this.hasWon = 0;
        this.busted = false;
        this.isConnected = false;
        this.myTurn = false;
        this.hasBlackJack = false;
        this.hasStand = false;
        this.hasSurrendered = false;
        this.hasACE = false;
        this.hasDoubled = false;
        this.hasInsurance = false;
        for(int i=0; i<rotateCounter.length; i++)
        {
        	rotateCounter[i]=10;
        }
    }

    public void deal()
    {
    	
    }
    public void hitAnimation(int index)
    {
    	
    	int i;
    	// Only the first animatingCard slots are updated, and each call moves each card one step.
    	for(i=0;i< animatingCard;i++)
        {
        	if(cardRadius[i]>=pathLength[i])
        	{
        		if( myCardAnimated[i] == 1 )//finishing first animation
        			myCardAnimated[i] = 2;
        		else if( myCardAnimated[i] == 3 )//finishing second animation
        		{
        			animatedCardcrntX[i]=animatedCardPostX[i];
        			animatedCardcrntY[i]=animatedCardPostY[i];
        			cardRadius[i]=0;        				
        		}
        		
        	}
        	else if ( myCardAnimated[i] == 1 )//first animation
        	{
        		// With cardForce 10 the radius grows by 10 + 5 = 15 per step. At angle 0, radius
        		// 15 gives x = initX + (15*16384>>14) = initX + 15, and y stays unchanged.
        		cardRadius[i] += cardForce + ( cardForce >> 1 );
        		animatedCardcrntX[i] = animatedCardInitX[i] + ((cardRadius[i]*cos(cardAngle[i]))>>14);
        		animatedCardcrntY[i] = animatedCardInitY[i] + ((cardRadius[i]*sin(cardAngle[i]))>>14);
        		
        	}
        }
    }
    public void hitCalculation()
    {
    	// Only sets busted and never clears it, so a reset between rounds has to happen elsewhere.
    	if(cardTotal>21)
        	this.busted = true;
    }
    public void stand()
    {
    	
    }
    public void doubled()
    {
    	
    }
    public void split()
    {
    	
    }
    public void insurance()
    {
    	
    }
    public void cardAnimation(int index)
    {
    	int i;
    	// Nothing moves unless the given card has a positive path length. The loop still updates
    	// every animating card, not just that index.
    	if ( pathLength[index]>0 )
        {
    		for(i=0;i< animatingCard;i++)
            {
            	if(cardRadius[i]>=pathLength[i])
            	{
            		if( myCardAnimated[i] == 1 )//finishing first animation
            			myCardAnimated[i] = 2;
            		else if( myCardAnimated[i] == 3 )//finishing second animation
            		{
            			animatedCardcrntX[i]=animatedCardPostX[i];
            			animatedCardcrntY[i]=animatedCardPostY[i];
            			cardRadius[i]=0;        				
            		}
            		
            	}
            	else if ( myCardAnimated[i] == 1 )//first animation
            	{
            		cardRadius[i] += cardForce + ( cardForce >> 1 );
            		animatedCardcrntX[i] = animatedCardInitX[i] + ((cardRadius[i]*cos(cardAngle[i]))>>14);
            		animatedCardcrntY[i] = animatedCardInitY[i] + ((cardRadius[i]*sin(cardAngle[i]))>>14);
            		
            	}
            }
        }
    }
    /**
     * Uses the identity cos(d) = sin(90 - d). For example, cos(180) = sin(-90), which normalises
     * to 270 and gives -16384.
     */
    public int cos( int degree ) { return sin( 90 - degree ); }

    public static int sin( int degree )
    {
        // Negative angles are folded into 1..360; for example, -30 becomes 330, and sin returns
        // -sinValue[30] = -8192, that is -0.5. Exactly 360 is kept and falls to -sinValue[0],
        // which is 0.
        if ( degree < 0 ) degree = degree%360 + 360;
        else if ( degree > 360 ) degree = degree%360;

        // Each quadrant maps back onto the 0..90 table by symmetry, with the sign flipped for
        // 181..360.
        if ( degree < 91 ) return sinValue[ degree ];
        else if ( degree < 181 ) return sinValue[ 180 - degree ];
        else if ( degree < 271 ) return -sinValue[ degree - 180 ];
        return -sinValue[ 360 - degree ];
    }
    // sine of 0..90 degrees in fixed point, scaled by 2^14
    public static final short sinValue[] = {
        0,
        286,  572,  857,  1143,  1428,  1713,  1997,  2280,  2563,
        2845,  3126,  3406,  3686,  3964,  4240,  4516,  4790,  5063,
        5334,  5604,  5872,  6138,  6402,  6664,  6924,  7182,  7438,
        7692,  7943,  8192,  8438,  8682,  8923,  9162,  9397,  9630,
        9860,  10087,  10311,  10531,  10749,  10963,  11174,  11381,
        11585,  11786,  11982,  12176,  12365,  12551,  12733,  12911,
        13085,  13255,  13421,  13583,  13741,  13894,  14044,  14189,
        14330,  14466,  14598,  14726,  14849,  14968,  15082,  15191,
        15296,  15396,  15491,  15582,  15668,  15749,  15826,  15897,
        15964,  16026,  16083,  16135,  16182,  16225,  16262,  16294,
        16322,  16344,  16362,  16374,  16382,  16384
    };
    
}
