/*
 * Shows a seat plan as a flat grid of rows.size() × columns cells, mapping each adapter position
 * to a row and column of the rows list. Each cell's view type comes from its seat's status or
 * marks a row indicator or an empty place, and onBindViewHolder picks the drawable, tag and, when
 * clickable, a click listener. Clicks run toggleSeat, which changes seat statuses in place and
 * keeps the shared selectedSeats list and the selectedIndexes positions in step; for seats
 * originally of status 3 it also updates the other seats of their group. Each click then posts a
 * SeatsSelectedEvent on the bus, and setSelectedSeats must supply the list before the first click.
 */
package com.torvelor.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.DisplayUtils;
import app.utils.BusProvider;
import app.util.PurchaseAnalytics;

import com.torvelor.chile.R;
import com.torvelor.network.models.seatplanmodels.Row;
import com.torvelor.network.models.seatplanmodels.Seat;

import java.util.ArrayList;

import app.events.MaxSeatsReachedEvent;
import app.events.SeatsSelectedEvent;

public class SeatsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every lookup reads rows.get(row).getSeats().get(column), so a row's seat list is indexed by
     * grid column.
     */
    private ArrayList<Row> rows = new ArrayList<>();

    private int columns = 0;
    private int rowCount = 0;
    private int seatWidth;
    private int padding;
    /**
     * Shared with the caller through setSelectedSeats and posted as this same list in
     * SeatsSelectedEvent; it is null until that setter runs, so it must be set before any click.
     */
    private ArrayList<Seat> selectedSeats;

    /**
     * Flat positions computed as row * columns + column, e.g. row 2, column 3 with 10 columns
     * gives 23.
     */
    private ArrayList<Integer> selectedIndexes = new ArrayList<>();
    /**
     * When false, no click listeners are attached and selected seats use the plain selected
     * drawable.
     */
    private boolean clickable;

    public SeatsRecyclerAdapter(ArrayList<Row> rows, int columns, boolean clickable) {
        this.clickable = clickable;
        this.columns = columns;
        this.rows = rows;
        this.rowCount = rows.size();
        // Screen width minus a 20 dp margin is split evenly among the columns; e.g. 1080 px wide,
        // 20 dp = 60 px and 10 columns gives 102 px, and padding is then 10 px (10.2 truncated).
        seatWidth = (int) Math.ceil((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(20)) / columns);
        padding = (int) (seatWidth * 0.1F);
    }

    private void addSelectedSeat(Seat seat, int row, int column) {
        selectedSeats.add(seat);
        // Status 33 is what getItemViewType and toggleSeat treat as selected; the seat object
        // lives in rows, so the grid shows the change on its next bind.
        seat.setStatus(33);
        selectedIndexes.add(row * columns + column);
    }

    private void updateGroupSeat(Seat seat, int index, int current, String action) {
        // Any action other than "ADD" (ignoring case) sets status 7; both the member's cell and
        // the triggering seat's cell are then re-bound.
        seat.setStatus(action.equalsIgnoreCase("ADD") ? 0 : 7);
        notifyItemChanged(current);
        notifyItemChanged(index);
    }

    private void deselectSeat(Seat seat, int rowIndex, int columnIndex) {
        // Matches by id and row name ignoring case; for each match the passed seat is queued, and
        // removeAll then drops every list entry equal to it.
        ArrayList<Seat> temp = new ArrayList<>();
        for (Seat selected : selectedSeats) {
            if (selected.getId().equalsIgnoreCase(seat.getId()) && selected.getRowName().equalsIgnoreCase(seat.getRowName())) {
                temp.add(seat);
            }
        }
        selectedSeats.removeAll(temp);

        ArrayList<Integer> temp2 = new ArrayList<>();
        // Removes every stored index equal to this seat's flat position, so repeated entries are
        // cleared together.
        for (Integer selected : selectedIndexes) {
            if (((rowIndex * columns) + columnIndex) == selected) {
                temp2.add(selected);
            }
        }
        selectedIndexes.removeAll(temp2);
        resetSeat(seat, rowIndex, columnIndex);
    }

    // Restores the original status; for seats with original status 3 the other seats of the group are released too.
    // Group positions are mirrored against the adapter positions.
    private void resetSeat(Seat seat, int rowIndex, int columnIndex) {
        if (seat.getOriginalStatus() == 3) {
            seat.setStatus(3);
            if (rows.get(rowIndex).getSeats().get(columnIndex).getSeatsInGroup() != null) {
                for (int i = 0; i < rows.get(rowIndex).getSeats().get(columnIndex).getSeatsInGroup().size(); i++) {
                    // Group members whose position equals this seat's own position are skipped.
                    if (rows.get(rowIndex).getSeats().get(columnIndex).getSeatsInGroup().get(i).getRowIndex() != rows.get(rowIndex).getSeats().get(columnIndex).getPosition().getRowIndex() || rows.get(rowIndex).getSeats().get(columnIndex).getSeatsInGroup().get(i).getColumnIndex() != rows.get(rowIndex).getSeats().get(columnIndex).getPosition().getColumnIndex()) {
                        // Mirrored flat position of a group member: with 5 rows, 10 columns and a
                        // member at row 1, column 2, index = 10*(5-1-1) + (10-1-2) = 37, which
                        // seatRow and seatColumn turn back into row 3, column 7.
                        int index = (columns * (rows.size() - rows.get(rowIndex).getSeats().get(columnIndex).getSeatsInGroup().get(i).getRowIndex() - 1)) + (columns - 1 - rows.get(rowIndex).getSeats().get(columnIndex).getSeatsInGroup().get(i).getColumnIndex());
                        // current applies the same mirroring to this seat's own position, so its
                        // cell is re-bound along with each member.
                        int current = (columns * (rows.size() - rows.get(rowIndex).getSeats().get(columnIndex).getPosition().getRowIndex() - 1)) + (columns - 1 - rows.get(rowIndex).getSeats().get(columnIndex).getPosition().getColumnIndex());

                        // A member that is still selected is deselected first, which removes it
                        // from both lists and resets it through this method in turn.
                        if (rows.get(seatRow(index)).getSeats().get(seatColumn(index)).getStatus() == 33)
                            deselectSeat(rows.get(seatRow(index)).getSeats().get(seatColumn(index)), seatRow(index), seatColumn(index));
                        updateGroupSeat(rows.get(seatRow(index)).getSeats().get(seatColumn(index)), index, current, "REMOVE");
                    }
                }
            }
        } else
            seat.setStatus(0);
    }

    private void bindSelectedSeatView(SeatViewHolder holder, int rowIndex, int columnIndex) {
        // Small text size so the row-and-seat label fits inside the cell.
        holder.text.setTextSize(5.0F);
        holder.image.setImageResource(R.drawable.selected_seat_drawable);

        Row row = rows.get(rowIndex);

        if (row.getSeats().get(columnIndex).getOriginalStatus() == 3) {
            holder.text.setText("");
            holder.image.setImageResource(R.drawable.selected_seat_disabled_drawable);
        } else {
            holder.image.setImageResource(R.drawable.selected_seat_drawable);
            // The label is the row's physical name followed by the seat id, e.g. "F" and "12" give
            // "F12".
            holder.text.setText(row.getPhysicalName() + row.getSeats().get(columnIndex).getId());
        }


    }

    // Selects a seat with status 0 or 3 (at most 10 seats), or deselects a seat with status 33.
    private void toggleSeat(SeatViewHolder holder, int rowIndex, int columnIndex) {
        if (rows.get(rowIndex).getSeats().get(columnIndex).getStatus() == 0 || rows.get(rowIndex).getSeats().get(columnIndex).getStatus() == 3) {
            if (selectedSeats.size() < 10) {
                PurchaseAnalytics.MovieDetailTracking.trackSeats("click_screen_seats", "asientos", "", null, "", null, "", null);
                // The held view is redrawn directly rather than through notifyItemChanged, and
                // before the status becomes 33.
                bindSelectedSeatView(holder, rowIndex, columnIndex);
                addSelectedSeat(rows.get(rowIndex).getSeats().get(columnIndex), rowIndex, columnIndex);

                if (rows.get(rowIndex).getSeats().get(columnIndex).getOriginalStatus() == 3 && rows.get(rowIndex).getSeats().get(columnIndex).getSeatsInGroup() != null) {
                    for (int i = 0; i < rows.get(rowIndex).getSeats().get(columnIndex).getSeatsInGroup().size(); i++) {
                        if (rows.get(rowIndex).getSeats().get(columnIndex).getSeatsInGroup().get(i).getRowIndex() != rows.get(rowIndex).getSeats().get(columnIndex).getPosition().getRowIndex() || rows.get(rowIndex).getSeats().get(columnIndex).getSeatsInGroup().get(i).getColumnIndex() != rows.get(rowIndex).getSeats().get(columnIndex).getPosition().getColumnIndex()) {
                            int index = (columns * (rows.size() - rows.get(rowIndex).getSeats().get(columnIndex).getSeatsInGroup().get(i).getRowIndex() - 1)) + (columns - 1 - rows.get(rowIndex).getSeats().get(columnIndex).getSeatsInGroup().get(i).getColumnIndex());
                            int current = (columns * (rows.size() - rows.get(rowIndex).getSeats().get(columnIndex).getPosition().getRowIndex() - 1)) + (columns - 1 - rows.get(rowIndex).getSeats().get(columnIndex).getPosition().getColumnIndex());
                            // Each other group member gets status 0, and both its cell and this
                            // seat's cell are re-bound.
                            updateGroupSeat(rows.get(seatRow(index)).getSeats().get(seatColumn(index)), index, current, "ADD");
                        }
                    }
                }
            } else {
                // At the limit no status or list changes; only this event is posted.
                BusProvider.getInstance().post(new MaxSeatsReachedEvent());
            }
        } else if (rows.get(rowIndex).getSeats().get(columnIndex).getStatus() == 33) {
            // Deselection redraws the held view directly: a seat originally of status 3 goes back
            // to the disabled icon, any other to the available one, before deselectSeat restores
            // the status.
            if (rows.get(rowIndex).getSeats().get(columnIndex).getOriginalStatus() == 3) {
                holder.image.setImageResource(R.drawable.ic_disabled);
            } else {
                holder.image.setImageResource(R.drawable.available_seat_drawable);
            }
            holder.text.setText("");
            deselectSeat(rows.get(rowIndex).getSeats().get(columnIndex), rowIndex, columnIndex);
        }
    }

    // For a flat list, derive column index from adapter position.
    public int seatColumn(int position1) {
        // The column is what remains after whole rows: position 23 with 10 columns gives 23 - 2*10
        // = 3.
        return position1 - seatRow(position1) * columns;
    }

    // For a flat list, derive row index from adapter position.
    public int seatRow(int position1) {
        // position1 / columns is integer division, so the quotient is already rounded down before
        // Math.ceil sees it, e.g. 23 / 10 = 2.
        return (int) Math.ceil(position1 / columns);
    }

    // Retrieve a seat from the rows list structure for a given adapter position.
    public Seat getSeatAt(int position) {
        return rows.get(seatRow(position)).getSeats().get(seatColumn(position));
    }

    // Apply padding proportional to the seat width.
    public void applyPadding(View rootView) {
        rootView.setPadding(padding, padding, padding, padding);
    }

    // Set the appropriate width and padding to a grid item.
    public void applySeatLayout(View rootView) {
        // Every cell, indicators included, is forced to the computed seat width; requestLayout
        // makes the new width take effect.
        rootView.getLayoutParams().width = seatWidth;
        applyPadding(rootView);
        rootView.requestLayout();
    }

    public void setSelectedSeats(ArrayList<Seat> selectedSeats) {
        this.selectedSeats = selectedSeats;
    }

    @Override
    public int getItemCount() {
        // Each row contributes exactly columns cells whatever its seat count; missing seats are
        // shown as empty places.
        return rows.size() * columns;
    }

    // View type 22 is a row indicator, 11 an empty place; otherwise the seat status, unknown statuses as 1.
    @Override
    public int getItemViewType(int position) {
        int rowIndex = seatRow(position);
        int columnIndex = seatColumn(position);
        int ite_type;

        ArrayList<Seat> seats = rows.get(rowIndex).getSeats();
        // Null or short seat lists yield empty cells instead of index errors.
        if (seats == null || seats.size() <= columnIndex)
            return 11;

        Seat seat = seats.get(columnIndex);
        // A column index of -1 in the seat's position marks an indicator cell, whose label is that
        // seat's id.
        if (seat.getPosition().getColumnIndex() == -1)
            ite_type = 22;
        else if (seat.getId().equalsIgnoreCase("-"))
            ite_type = 11;
        else {
            switch (seat.getStatus()) {
                case 0:
                case 2:
                case 3:
                case 4:
                case 5:
                case 7:
                case 33:
                    ite_type = seat.getStatus();
                    break;

                default:
                    ite_type = 1;
                    break;
            }
        }

        return ite_type;
    }

      @Override
      public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
          // The cast relies on onCreateViewHolder having built an IndicatorViewHolder for type 22.
          if (getItemViewType(position) == 22) {
              IndicatorViewHolder viewHolder = (IndicatorViewHolder) holder;
              viewHolder.label.setText(getSeatAt(position).getId());
              viewHolder.label.setTag("INDICATOR");
          } else {
              SeatViewHolder viewHolder = (SeatViewHolder) holder;
              int imageResource = 0;

              // imageResource stays 0 where a case keeps the current image, as for types 5, 7, 11
              // and clickable 33.
              switch (getItemViewType(position)) {
                  case 0:
                      imageResource = R.drawable.available_seat_drawable;
                      if (clickable) {
                          // The listener keeps the row and column computed at bind time and passes
                          // them to toggleSeat on click.
                          viewHolder.rootView.setOnClickListener(new SeatClickListener(viewHolder, seatRow(position), seatColumn(position)));
                          viewHolder.text.setText("");
                      }
                      viewHolder.text.setTag("AVAILABLE");
                      break;

                  case 1:
                  case 4:
                      imageResource = R.drawable.locked_seat_drawable;
                      if (clickable) {
                          viewHolder.text.setTextSize(14.0F);
                          viewHolder.text.setText("");
                      }
                      viewHolder.text.setTag("OCCUPIED");
                      break;

                  case 3:
                      imageResource = R.drawable.ic_disabled;
                      if (clickable) {
                          viewHolder.rootView.setOnClickListener(new SeatClickListener(viewHolder, seatRow(position), seatColumn(position)));
                          viewHolder.text.setText("");
                      }
                      viewHolder.text.setTag("DISABLED CHAIR");
                      break;

                  case 33:
                      if (clickable) {
                          // Clickable selected cells take their image and text from
                          // bindSelectedSeatView, which also covers seats originally of status 3.
                          bindSelectedSeatView(viewHolder, seatRow(position), seatColumn(position));
                          viewHolder.rootView.setOnClickListener(new SeatClickListener(viewHolder, seatRow(position), seatColumn(position)));
                          if (getSeatAt(position).getOriginalStatus() != 3)
                              viewHolder.text.setText(rows.get(seatRow(position)).getPhysicalName() + getSeatAt(position).getId());
                      } else {
                          imageResource = R.drawable.selected_seat_drawable;
                          viewHolder.text.setText("");
                          // Non-clickable grids record selected positions here while binding,
                          // since toggleSeat never runs for them.
                          selectedIndexes.add(position);
                      }
                      viewHolder.text.setTag("SELECTED");
                      break;

                  case 5:
                      if (clickable) {
                          viewHolder.rootView.setOnClickListener(new SeatClickListener(viewHolder, seatRow(position), seatColumn(position)));
                          viewHolder.text.setText("");
                      }
                      viewHolder.text.setTag("DISABLED");
                      break;

                  case 7:
                      viewHolder.image.setContentDescription("DISABLED_PARTNER");
                      break;

                  case 2:
                      if (clickable) {
                          viewHolder.text.setTextSize(14.0F);
                          viewHolder.text.setText("");
                      }
                      imageResource = R.drawable.occupied_seat_drawable;
                      viewHolder.text.setTag("LOCKED");
                      break;

                  default:
                      viewHolder.text.setTag("AVAILABLE");
                      break;
              }

              if (imageResource != 0) {
                  viewHolder.image.setImageResource(imageResource);
              }
          }
          // Applied to every holder type so all cells share the seat width and padding.
          applySeatLayout(holder.itemView);
      }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Only type 22 gets the indicator layout; every other type, including 11, uses the seat
        // layout.
        if (viewType == 22) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seats_recycler_indicator_item, parent, false);
            return new IndicatorViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seats_recycler_item, parent, false);
            return new SeatViewHolder(view);
        }
    }

    /**
     * Ties one cell's clicks to the row and column indices captured when the cell was bound.
     */
    private class SeatClickListener implements View.OnClickListener {
        private SeatsRecyclerAdapter.SeatViewHolder holder;
        private int row;
        private int column;

        public SeatClickListener(SeatsRecyclerAdapter.SeatViewHolder holder, int row, int column) {
            this.holder = holder;
            this.row = row;
            this.column = column;
        }

        @Override
        public void onClick(View v) {
            toggleSeat(holder, row, column);
            // Posted after every click, including clicks that hit the 10-seat limit or change
            // nothing.
            BusProvider.getInstance().post(new SeatsSelectedEvent(selectedSeats));
        }
    }

    public class SeatViewHolder extends RecyclerView.ViewHolder {
        View rootView;

        @BindView(R.id.image)
        ImageView image;
        @BindView(butterknife.R.id.text)
        TextView text;

        public SeatViewHolder(View view) {
            super(view);
            // Fills image and text through the holder's binding class; rootView is the cell view
            // that receives click listeners.
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }

    public class IndicatorViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public IndicatorViewHolder(View view) {
            super(view);
            // The indicator layout's root view must itself be a TextView for this cast.
            this.label = (TextView) view;
        }
    }
}
