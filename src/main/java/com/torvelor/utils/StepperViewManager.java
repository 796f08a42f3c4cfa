/*
 * Drives a four-stage stepper header (seats, tickets, candy, payment) inside a BaseActivity.
 * ButterKnife binds its icons, counters and container views, setStep restyles them for the current
 * stage, and the setters write the counters as two-digit text. Steps 0 to 2 highlight the current
 * stage, grey out later ones and make earlier ones tappable; any other step marks every stage as
 * done. Tapping an enabled stage posts a PreviousButtonEvent with that stage's index on the shared
 * bus, unless the application's session count is 2.
 */
package com.torvelor.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.base.BaseActivity;
import app.events.PreviousButtonEvent;
import app.utils.BusProvider;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;

/**
 * Stepper Top View
 */
public class StepperViewManager
{

  /**
   * Filled by StepperViewManager_ViewBinding when the constructor binds; they are null before
   * binding and after unbind.
   */
  @BindView( R.id.stepper_seats ) ImageView mStepperSeats;
  @BindView( R.id.tv_selected_seats_count ) TextView mStepperSelectedSeatsCount;
  @BindView( R.id.stepper_tickets ) ImageView mStepperTickets;
  @BindView( R.id.tv_tickets_count ) TextView mStepperTicketsCount;
  @BindView( R.id.stepper_candy ) ImageView mStepperCandy;
  @BindView( R.id.tv_candy_count ) TextView mStepperCandyCount;
  @BindView( R.id.stepper_payment ) ImageView mStepperPayment;

  /**
   * Containers that carry the tap listeners; setStep decides which of them respond.
   */
  @BindView( R.id.stepper_seats_container ) View mSeatsButton;
  @BindView( R.id.stepper_tickets_container ) View mTicketButton;
  @BindView( R.id.stepper_candy_container ) View mCandyButton;

  /**
   * Kept only to resolve colors in setStep.
   */
  private Context context;

  /**
   * Binding to an activity searches its window's decor view, so the layout must already be set and
   * hold every bound ID, or binding throws.
   */
  public StepperViewManager(BaseActivity context){
    this.context = context;
    ButterKnife.bind(this, context);
  }

  /**
   * Static because it touches no instance state; it posts index 0 for the seats stage, and nothing
   * at all while the session count equals 2.
   */
  private static void onSeatsClick( View view )
  {
    if ( BaseApplication.getInstance().getSessionCount()!= 2 )
      BusProvider.getInstance().post( new PreviousButtonEvent(0));
  }

  private static void onTicketsClick( View view )
  {
    if ( BaseApplication.getInstance().getSessionCount()!= 2 )
      BusProvider.getInstance().post( new PreviousButtonEvent(1));
  }

  private static void onCandyClick( View view )
  {

    if ( BaseApplication.getInstance().getSessionCount()!= 2 )
      BusProvider.getInstance().post( new PreviousButtonEvent(2));
  }

  /**
   * %02d sets only a minimum width: 7 shows as 07, 12 as 12, and 123 stays 123.
   */
  public void setCandyCount( int valueFromCandy )
  {
    mStepperCandyCount.setText( String.format( "%02d", valueFromCandy ) );
  }

  public void setSelectedSeatsCount( int selectedSeatsCount )
  {
    mStepperSelectedSeatsCount.setText( String.format( "%02d", selectedSeatsCount ) );
  }

  public void setTicketsCount( int totalTickets )
  {
    mStepperTicketsCount.setText( String.format( "%02d", totalTickets ) );
  }

  /**
   * setOnClickListener also makes a view clickable, so the listeners attached here enable earlier
   * stages. The default branch covers 3 and any other value, negatives included.
   */
  public void setStep(int step){
    switch ( step )
    {

      case 0:
        mStepperSeats.setImageResource( R.drawable.ic_seat );
        mStepperTickets.setImageResource( R.drawable.ic_tickets_gray );
        mStepperCandy.setImageResource( R.drawable.ic_dulceria_buy_gray );
        mStepperPayment.setImageResource( R.drawable.ic_tarjetas_gray );
        mStepperSelectedSeatsCount.setTextColor( context.getResources().getColor(R.color.colorPrimary) );
        mStepperTicketsCount.setTextColor( context.getResources().getColor(R.color.cp_gray_lite) );
        mStepperCandyCount.setTextColor( context.getResources().getColor(R.color.cp_gray_lite) );
        // Listeners attached by an earlier, higher step stay on these containers.
        mSeatsButton.setClickable( false );
        mTicketButton.setClickable( false );
        mCandyButton.setClickable( false );
        break;
      case 1:

        mStepperSeats.setImageResource( R.drawable.ic_seat_dark);
        mStepperTickets.setImageResource( R.drawable.ic_tickets );
        mStepperCandy.setImageResource( R.drawable.ic_dulceria_buy_gray);
        mStepperPayment.setImageResource( R.drawable.ic_tarjetas_gray );
        mStepperSelectedSeatsCount.setTextColor( context.getResources().getColor(R.color.marine) );
        // Reveals the tickets counter once step 1 is reached; nothing here hides it again.
        if ( mStepperTicketsCount.getVisibility() == View.GONE )
        {
          mStepperTicketsCount.setVisibility( View.VISIBLE );
        }
        mStepperTicketsCount.setTextColor( context.getResources().getColor(R.color.colorPrimary) );
        mStepperCandyCount.setTextColor( context.getResources().getColor(R.color.cp_gray_lite) );
        mSeatsButton.setOnClickListener( seatsClickListener );
        mTicketButton.setClickable( false );
        mCandyButton.setClickable( false );
        break;
      case 2:

        mStepperSeats.setImageResource( R.drawable.ic_seat_dark );
        mStepperTickets.setImageResource( R.drawable.ic_tickets_dark );
        mStepperCandy.setImageResource( R.drawable.ic_dulceria_buy );
        mStepperPayment.setImageResource( R.drawable.ic_tarjetas_gray );
        mStepperSelectedSeatsCount.setTextColor( context.getResources().getColor(R.color.marine) );
        mStepperTicketsCount.setTextColor( context.getResources().getColor(R.color.marine) );
        if ( mStepperCandyCount.getVisibility() == View.GONE )
        {
          mStepperCandyCount.setVisibility( View.VISIBLE );
        }
        mStepperCandyCount.setTextColor( context.getResources().getColor(R.color.colorPrimary) );
        mTicketButton.setOnClickListener( ticketsClickListener );
        mSeatsButton.setOnClickListener( seatsClickListener );
        mCandyButton.setClickable( false );
        break;
      // Shows payment as the current stage and lets all three earlier stages be tapped.
      default:
        mStepperSeats.setImageResource( R.drawable.ic_seat_dark );
        mStepperTickets.setImageResource( R.drawable.ic_tickets_dark );
        mStepperCandy.setImageResource( R.drawable.ic_dulceria_buy_dark);
        mStepperPayment.setImageResource( R.drawable.ic_tarjetas );
        mStepperSelectedSeatsCount.setTextColor( context.getResources().getColor(R.color.marine) );
        mStepperTicketsCount.setTextColor( context.getResources().getColor(R.color.marine) );
        mStepperCandyCount.setTextColor( context.getResources().getColor(R.color.marine) );
        mCandyButton.setOnClickListener( candyClickListener );
        mTicketButton.setOnClickListener( ticketsClickListener );
        mSeatsButton.setOnClickListener( seatsClickListener );
        break;
    }
    // The payment icon is set unclickable at every step.
    mStepperPayment.setClickable( false );
  }
  /**
   * Instance field initializers run before the constructor body, so these listeners exist before
   * any setStep call even though they are declared last.
   */
  private View.OnClickListener seatsClickListener = ( view -> onSeatsClick( view ) );
  private View.OnClickListener ticketsClickListener = ( view -> onTicketsClick( view ) );
  private View.OnClickListener candyClickListener = ( view -> onCandyClick( view ) );
}
