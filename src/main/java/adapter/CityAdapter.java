package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.view.sortlistview.SortModel;

import java.util.List;

/**
 * City rows sorted by initial: the initial is shown above the first city of each letter.
 */
public class CityAdapter extends BaseQuickAdapter<SortModel, BaseViewHolder> {

    public CityAdapter(List<SortModel> cities) {
        super(R.layout.recycler_item_city, cities);
    }

    /**
     * Shows this list; it is kept, not copied.
     */
    public void updateList(List<SortModel> cities) {
        setNewData(cities);
    }

    /**
     * Index of the first city under the letter, or -1 when there is none.
     */
    public int getPositionForSection(char section) {
        List<SortModel> cities = getData();
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    public void setItemClickListener(ItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    @Override
    protected void convert(BaseViewHolder holder, SortModel city) {
        char letter = city.getSortLetters().charAt(0);
        holder.setText(R.id.catalog, city.getSortLetters()).setText(R.id.tv_name, city.getName())
                .setGone(R.id.catalog, getPositionForSection(letter) != getData().indexOf(city));
    }

    /**
     * The adapter's item click callback under the name the city list uses.
     */
    public interface ItemClickListener extends OnItemClickListener {
    }
}
