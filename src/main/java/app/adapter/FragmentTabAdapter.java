/*
 * Feeds fragments to a ViewPager from one of two sources: a fixed list with optional titles given
 * to the constructor, or a list grown through addFragments. Whenever the constructor list is
 * non-null, it wins over the added fragments in both getCount and getItem.
 */
package app.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {
  private List<Fragment> fragmentList;
  private List<String> titles;
  private ArrayList<Fragment> fragments;

  /**
   * Creates the backing list on first use and asks the pager to refresh after each batch.
   */
  public void addFragments(Fragment... fragments) {
    if (this.fragments == null) {
      this.fragments = new ArrayList<>();
    }
    this.fragments.addAll(Arrays.asList(fragments));
    notifyDataSetChanged();
  }

  public FragmentTabAdapter(FragmentManager fm) {
    super(fm);
    fragmentManager = fm;
  }

  public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
    super(fm);
    this.fragmentManager = fm;
    this.fragmentList = fragmentList;
    this.titles = titles;
  }

  private FragmentManager fragmentManager;

  @Override
  public int getCount() {
    return fragmentList == null ? (fragments == null ? 0 : fragments.size()) : fragmentList.size();
  }

  @Override
  public Fragment getItem(int position) {
    return fragmentList == null ? fragments.get(position) : fragmentList.get(position);
  }

  @Nullable
  @Override
  public CharSequence getPageTitle(int position) {
    // Without titles, the base class's default title is used.
    if (titles != null) {
      return titles.get(position);
    }

    return super.getPageTitle(position);
  }
}
